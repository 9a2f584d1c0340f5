/*
 * Wraps one OrderListWithCount payload with the code and message handed to ResponseResult, and
 * returns the stored reference unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class MyOrderListJson extends ResponseResult implements Serializable {

    private OrderListWithCount data;

    public MyOrderListJson(int Code, String Message, OrderListWithCount data) {
        super(Code, Message);
        this.data = data;
    }

    public OrderListWithCount getData() {
        return data;
    }

    public void setData(OrderListWithCount data) {
        this.data = data;
    }
}
