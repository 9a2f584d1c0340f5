/*
 * Wraps one DoctorDetail as the data payload of a response, passing ret and msg to the
 * ResponseResult constructor and exposing data through a plain getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DoctorDetailJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -2237990787314505809L;
    private DoctorDetail data;

    public DoctorDetailJson(int ret, String msg, DoctorDetail data) {
        super(ret, msg);
        this.data = data;
    }

    public DoctorDetail getData() {
        return data;
    }

    public void setData(DoctorDetail data) {
        this.data = data;
    }
}
