/*
 * Serializable result of creating an order: a payLogId string and a float totalAmount that
 * defaults to 0.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {
    /**
     * 订单id
     */
    private String payLogId;

    /**
     * 总价钱
     */
    private float totalAmount;

    public String getPayLogId() {
        // A null payLogId comes back as an empty string, so callers should test for emptiness
        // rather than null.
        return null == payLogId ? "" : payLogId;
    }

    public void setPayLogId(String payLogId) {
        this.payLogId = payLogId;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
