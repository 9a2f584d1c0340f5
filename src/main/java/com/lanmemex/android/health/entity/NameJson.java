/*
 * Carries a list of NameEntity items together with the code and message given to ResponseResult,
 * storing the list reference as passed.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class NameJson extends ResponseResult implements Serializable {

    private List<NameEntity> data;

    public NameJson(int Code, String Message, List<NameEntity> data) {
        super(Code, Message);
        this.data = data;
    }

    public List<NameEntity> getData() {
        return data;
    }

    public void setData(List<NameEntity> data) {
        this.data = data;
    }

}
