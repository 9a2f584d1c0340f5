/*
 * Pairs an IndexResponse payload with the status and message passed to ResponseResult; the payload
 * is stored unchanged and may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 套餐列表json.
 */
public class ServiceListJson extends ResponseResult implements Serializable {
    private IndexResponse data;

    public ServiceListJson(int status, String msg, IndexResponse data) {
        super(status, msg);
        this.data = data;
    }

    public IndexResponse getData() {
        return data;
    }

    public void setData(IndexResponse data) {
        this.data = data;
    }
}
