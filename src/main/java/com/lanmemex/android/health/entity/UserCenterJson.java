/*
 * Response wrapper whose data is one UserCenter; status and message go to ResponseResult's
 * constructor and the data is stored as passed.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class UserCenterJson extends ResponseResult implements Serializable{


    public UserCenterJson(int status, String msg, UserCenter data) {
        super(status, msg);
        this.data = data;
    }

    private UserCenter data;

    public UserCenter getData() {
        return data;
    }

    public void setData(UserCenter data) {
        this.data = data;
    }
}
