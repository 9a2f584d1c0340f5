/*
 * Pairs ResponseResult's status and message with a BaseUserInfo payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class BaseUserInfoJson extends ResponseResult implements Serializable {
    /**
     * Fixed serialVersionUID so serialized instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = -2390800570179052392L;

    public BaseUserInfoJson(int status, String msg, BaseUserInfo data) {
        super(status, msg);
        this.data = data;
    }

    private BaseUserInfo data;

    public BaseUserInfo getData() {
        return data;
    }

    public void setData(BaseUserInfo data) {
        this.data = data;
    }

}
