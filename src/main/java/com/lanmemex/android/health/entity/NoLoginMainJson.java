/*
 * Wraps one SimilarUserResponse with the code and message passed up to ResponseResult, returning
 * the stored reference as given.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class NoLoginMainJson extends ResponseResult implements Serializable {

    private SimilarUserResponse data;

    public NoLoginMainJson(int Code, String Message, SimilarUserResponse data) {
        super(Code, Message);
        this.data = data;
    }

    public SimilarUserResponse getData() {
        return data;
    }

    public void setData(SimilarUserResponse data) {
        this.data = data;
    }
}
