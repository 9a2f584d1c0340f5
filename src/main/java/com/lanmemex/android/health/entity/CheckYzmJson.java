/*
 * Response wrapper pairing ResponseResult's code and message with one CheckYzm payload, stored and
 * returned unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CheckYzmJson extends ResponseResult implements Serializable {

    /**
     * The same value appears in BodySickJson; each class's id is checked only against that same
     * class.
     */
    private static final long serialVersionUID = 6862732770773105194L;

    private CheckYzm data;

    public CheckYzmJson(int code, String message, CheckYzm data) {
        super(code, message);
        this.data = data;
    }

    public CheckYzm getData() {
        return data;
    }

    public void setData(CheckYzm data) {
        this.data = data;
    }
}
