/*
 * Wraps one DongTaiPhoto as the data payload of a response, handing ret and msg to the
 * ResponseResult constructor and exposing data through a plain getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DongTaiPhotoJson extends ResponseResult implements Serializable {
    private DongTaiPhoto data;

    public DongTaiPhotoJson(int ret, String msg, DongTaiPhoto data) {
        super(ret, msg);
        this.data = data;
    }

    public DongTaiPhoto getData() {
        return data;
    }

    public void setData(DongTaiPhoto data) {
        this.data = data;
    }
}
