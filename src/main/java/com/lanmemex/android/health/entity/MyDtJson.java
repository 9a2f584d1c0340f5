/*
 * Wraps one DongTaiCount with the code and message passed to ResponseResult; NewDongTaiJson
 * carries the same payload type.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class MyDtJson extends ResponseResult implements Serializable {

    private DongTaiCount data;

    public MyDtJson(int Code, String Message, DongTaiCount data) {
        super(Code, Message);
        this.data = data;
    }

    public DongTaiCount getData() {
        return data;
    }

    public void setData(DongTaiCount data) {
        this.data = data;
    }

}
