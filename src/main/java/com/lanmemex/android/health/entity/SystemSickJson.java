/*
 * Response wrapper whose data is a list of SystemSick entries. State and message are forwarded to
 * ResponseResult, and the fixed serialVersionUID keeps serialized instances readable while it
 * stays unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * system疾病列表
 *
 */
public class SystemSickJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = 6862732770773105194L;

    private List<SystemSick> data;

    public SystemSickJson(int state, String message, List<SystemSick> data) {
        super(state, message);
        this.data = data;
    }

    public List<SystemSick> getData() {
        return data;
    }

    public void setData(List<SystemSick> data) {
        this.data = data;
    }
}
