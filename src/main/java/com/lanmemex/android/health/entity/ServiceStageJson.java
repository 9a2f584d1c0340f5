/*
 * Wraps a list of SpsubResponse with the status and message passed to ResponseResult; the list is
 * stored by reference and a null list stays null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐周期.
 */
public class ServiceStageJson extends ResponseResult implements Serializable {
    private List<SpsubResponse> data;

    public ServiceStageJson(int status, String msg, List<SpsubResponse> data) {
        super(status, msg);
        this.data = data;
    }

    public List<SpsubResponse> getData() {
        return data;
    }

    public void setData(List<SpsubResponse> data) {
        this.data = data;
    }
}
