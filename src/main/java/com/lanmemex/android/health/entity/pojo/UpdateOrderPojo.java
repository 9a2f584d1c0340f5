/*
 * Holds one order id string, fixed at construction.
 */
package com.lanmemex.android.health.entity.pojo;

public class UpdateOrderPojo extends BasePojo {
    private String orderId;

    public UpdateOrderPojo(String orderId) {
        this.orderId = orderId;
    }
}
