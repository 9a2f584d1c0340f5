/*
 * Response whose data payload is a plain string, with code and message passed up to
 * ResponseResult.
 */
package com.lanmemex.android.health.entity;

/**
 * 返回数据为字符串
 */
public class BaseStringJson extends ResponseResult {
    private String data;

    public BaseStringJson(int code, String message, String data) {
        super(code, message);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
