/*
 * Pairs a SetPayPwdResponse payload with the status and message handed to ResponseResult; the
 * payload is stored without checks and may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class SetPayPwdJson extends ResponseResult implements Serializable {

    private SetPayPwdResponse data;

    public SetPayPwdJson(int status, String msg, SetPayPwdResponse data) {
        super(status, msg);
        this.data = data;
    }

    public SetPayPwdResponse getData() {
        return data;
    }

    public void setData(SetPayPwdResponse data) {
        this.data = data;
    }
}
