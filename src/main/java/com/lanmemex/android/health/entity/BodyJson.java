/*
 * Response wrapper that passes code and message to ResponseResult and keeps a list of Body items
 * as its payload.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class BodyJson extends ResponseResult {
    private List<Body> data;

    public BodyJson(int code, String message, List<Body> data) {
        super(code, message);
        this.data = data;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show here too.
     */
    public List<Body> getData() {
        return data;
    }
}
