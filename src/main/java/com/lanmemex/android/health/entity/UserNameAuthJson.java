/*
 * Response wrapper for a UserNameAuthResponse; its constructor sets only status and message, so
 * data stays null until setData runs.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class UserNameAuthJson extends ResponseResult implements Serializable{

    private UserNameAuthResponse data;

    public UserNameAuthResponse getData() {
        return data;
    }

    public void setData(UserNameAuthResponse data) {
        this.data = data;
    }

    public UserNameAuthJson(int status, String msg) {
        super(status, msg);
    }
}
