/*
 * Response for phone binding whose data is a string. It has the same shape as BaseStringJson.
 */
package com.lanmemex.android.health.entity;

public class BindPhoneNumberJson extends ResponseResult {
    private String data;

    public BindPhoneNumberJson(int code, String message, String data) {
        super(code, message);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
