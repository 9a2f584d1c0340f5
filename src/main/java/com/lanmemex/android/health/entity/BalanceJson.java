/*
 * Pairs ResponseResult's status and message with a PostTakeOutResponse payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class BalanceJson extends ResponseResult implements Serializable {

    public BalanceJson(int status, String msg, PostTakeOutResponse data) {
        super(status, msg);
        this.data = data;
    }

    /**
     * Stored and returned as is, null included.
     */
    private PostTakeOutResponse data;

    public PostTakeOutResponse getData() {
        return data;
    }

    public void setData(PostTakeOutResponse data) {
        this.data = data;
    }
}
