/*
 * Wraps a list of ServicePackageType with the status and message handed to ResponseResult; getData
 * returns the stored list as is, or null when none was supplied.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐列表标题.
 */
public class ServiceTitleJson extends ResponseResult implements Serializable {
    private List<ServicePackageType> data;

    public ServiceTitleJson(int status, String msg, List<ServicePackageType> data) {
        super(status, msg);
        this.data = data;
    }

    public List<ServicePackageType> getData() {
        return data;
    }

    public void setData(List<ServicePackageType> data) {
        this.data = data;
    }
}
