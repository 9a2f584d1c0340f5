/*
 * Wraps one ExUserSecurityVaildResponse as the data payload of a response; ret and msg go to the
 * ResponseResult constructor, and data is read and written through a plain getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ExUserSecurityVaildJson extends ResponseResult implements Serializable {

    private ExUserSecurityVaildResponse data;

    public ExUserSecurityVaildJson(int ret, String msg, ExUserSecurityVaildResponse data) {
        super(ret, msg);
        this.data = data;
    }

    public ExUserSecurityVaildResponse getData() {
        return data;
    }

    public void setData(ExUserSecurityVaildResponse data) {
        this.data = data;
    }
}
