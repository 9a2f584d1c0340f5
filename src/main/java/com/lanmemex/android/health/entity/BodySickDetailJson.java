/*
 * Response wrapper pairing ResponseResult's code and message with one BodySick payload, stored and
 * returned unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class BodySickDetailJson extends ResponseResult implements Serializable {

    private BodySick data;

    public BodySickDetailJson(int code, String message, BodySick data) {
        super(code, message);
        this.data = data;
    }

    public BodySick getData() {
        return data;
    }

    public void setData(BodySick data) {
        this.data = data;
    }
}
