/*
 * Wraps a list of ServicePackage with the status and message kept by ResponseResult; getData
 * returns the very list passed in, so changes to it show in both places.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 热门套餐列表json.
 */
public class ServiceMoreListJson extends ResponseResult implements Serializable {
    private List<ServicePackage> data;

    public ServiceMoreListJson(int status, String msg, List<ServicePackage> data) {
        super(status, msg);
        this.data = data;
    }

    public List<ServicePackage> getData() {
        return data;
    }

    public void setData(List<ServicePackage> data) {
        this.data = data;
    }
}
