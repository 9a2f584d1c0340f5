/*
 * Response wrapper pairing ResponseResult's code and message with one CheckLoginPwd payload,
 * stored and returned unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CheckLoginPwdJson extends ResponseResult implements Serializable {
    private CheckLoginPwd data;

    public CheckLoginPwdJson(int code, String message, CheckLoginPwd data) {
        super(code, message);
        this.data = data;
    }

    public CheckLoginPwd getData() {
        return data;
    }

    public void setData(CheckLoginPwd data) {
        this.data = data;
    }
}
