/*
 * Pairs a list of JkglState entries with the response code and message handed to ResponseResult.
 * The list is kept as given, so it is null if the constructor or setter received null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class JkglStateJson extends ResponseResult implements Serializable {
    private static final long serialVersionUID = -6260541694313780721L;
    private List<JkglState> data;

    public JkglStateJson(int Code, String Message, List<JkglState> data) {
        super(Code, Message);
        this.data = data;
    }

    public List<JkglState> getData() {
        return data;
    }

    public void setData(List<JkglState> data) {
        this.data = data;
    }

}
