/*
 * Response envelope whose data is a single string, next to ResponseResult's code and message.
 */
package com.lanmemex.android.health.entity;

public class StringResultJson extends ResponseResult {
    private String data;

    public StringResultJson(int code, String message, String data) {
        super(code, message);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
