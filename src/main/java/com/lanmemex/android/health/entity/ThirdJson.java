/*
 * Response wrapper holding a ThirdEntity as data, with state and message passed to ResponseResult.
 * getData returns whatever object was supplied, including null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 第三方账号（微信、QQ）状态
 *
 */
public class ThirdJson extends ResponseResult implements Serializable {
    private ThirdEntity data;

    public ThirdJson(int state, String message, ThirdEntity data) {
        super(state, message);
        this.data = data;
    }

    public ThirdEntity getData() {
        return data;
    }

    public void setData(ThirdEntity data) {
        this.data = data;
    }

}
