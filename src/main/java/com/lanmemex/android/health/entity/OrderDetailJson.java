/*
 * Wraps a single OrderCache as the data of a ResponseResult, passing status and message to that
 * parent constructor.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class OrderDetailJson extends ResponseResult implements Serializable {
    private OrderCache data;

    public OrderDetailJson(int status, String message, OrderCache data) {
        super(status, message);
        this.data = data;
    }

    public OrderCache getData() {
        return data;
    }

    public void setData(OrderCache data) {
        this.data = data;
    }
}
