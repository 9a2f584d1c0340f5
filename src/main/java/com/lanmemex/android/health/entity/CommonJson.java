/*
 * Response wrapper that passes code and message to ResponseResult and holds a single String as its
 * payload.
 */
package com.lanmemex.android.health.entity;

public class CommonJson extends ResponseResult {
    private String data;

    public CommonJson(int code, String message, String data) {
        super(code, message);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
