/*
 * Response wrapper carrying one Token as its data, with code and message passed to the parent
 * class.
 */
package com.lanmemex.android.health.entity;

public class TokenJson extends ResponseResult {
    private Token data;

    public TokenJson(int code, String message, Token data) {
        super(code, message);
        this.data = data;
    }

    public Token getData() {
        return data;
    }
}
