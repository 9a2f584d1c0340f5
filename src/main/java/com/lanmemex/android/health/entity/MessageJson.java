/*
 * Pairs a list of NewMessage items with the code and message given to ResponseResult, and fixes
 * the serialization version with a declared serialVersionUID.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class MessageJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -1704100825826806776L;
    private List<NewMessage> data;

    public MessageJson(int Code, String Message, List<NewMessage> data) {
        super(Code, Message);
        this.data = data;
    }

    public List<NewMessage> getData() {
        return data;
    }

    public void setData(List<NewMessage> data) {
        this.data = data;
    }

}
