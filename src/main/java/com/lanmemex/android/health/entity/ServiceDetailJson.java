/*
 * Pairs the status and message handed to ResponseResult with a ServicePackage payload, forming one
 * serializable response object.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 套餐信息json.
 */
public class ServiceDetailJson extends ResponseResult implements Serializable {
    /**
     * No null check is made by the constructor or setter, so this may be null.
     */
    private ServicePackage data;

    public ServiceDetailJson(int status, String msg, ServicePackage data) {
        super(status, msg);
        this.data = data;
    }

    public ServicePackage getData() {
        return data;
    }

    public void setData(ServicePackage data) {
        this.data = data;
    }
}
