/*
 * Response wrapper whose data is a BaseUserResponse; the constructor hands status and message to
 * ResponseResult and keeps the response object as passed.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class UserInfoJson extends ResponseResult implements Serializable {

    public UserInfoJson(int status, String msg, BaseUserResponse baseUserResponse) {
        super(status, msg);
        this.data = baseUserResponse;
    }

    private BaseUserResponse data;

    public BaseUserResponse getData() {
        return data;
    }

    public void setData(BaseUserResponse data) {
        this.data = data;
    }
}
