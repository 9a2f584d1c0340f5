/*
 * Response wrapper that passes code and message to ResponseResult and holds a list of Doctor items
 * as its payload.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class DoctorJson extends ResponseResult {
    private List<Doctor> data;

    public DoctorJson(int code, String message, List<Doctor> data) {
        super(code, message);
        this.data = data;
    }

    public List<Doctor> getData() {
        return data;
    }
}
