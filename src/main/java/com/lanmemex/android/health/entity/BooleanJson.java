/*
 * Response wrapper that hands code and message to ResponseResult and adds a boolean payload, read
 * through getData.
 */
package com.lanmemex.android.health.entity;

public class BooleanJson extends ResponseResult {
    private boolean data;

    public BooleanJson(int code, String message, boolean data) {
        super(code, message);
        this.data = data;
    }

    public boolean getData() {
        return data;
    }
}
