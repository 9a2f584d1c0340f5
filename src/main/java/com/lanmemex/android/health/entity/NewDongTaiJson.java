/*
 * Wraps one DongTaiCount with the code and message passed to ResponseResult. Its serialVersionUID
 * has the same value as MessageJson's, but it is compared only against serialized NewDongTaiJson
 * data.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class NewDongTaiJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -1704100825826806776L;
    private DongTaiCount data;

    public NewDongTaiJson(int Code, String Message, DongTaiCount data) {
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
