/*
 * Cancel request carrying the order id as a string.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 取消订单
 */
public class CancelPojo extends BasePojo {
    private String orderId;

    public CancelPojo(String orderId) {
        this.orderId = orderId;
    }
}
