/*
 * Pairs the code and message handed to the ResponseResult parent with a PossibleSickResult
 * payload, which the constructor stores as given, null included, and getData returns unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 疾病推测结果json.
 */
public class PossibleSickResultEntityJson extends ResponseResult implements Serializable {
    private PossibleSickResult data;

    public PossibleSickResultEntityJson(int code, String msg, PossibleSickResult data) {
        super(code, msg);
        this.data = data;
    }

    public PossibleSickResult getData() {
        return data;
    }

    public void setData(PossibleSickResult data) {
        this.data = data;
    }
}
