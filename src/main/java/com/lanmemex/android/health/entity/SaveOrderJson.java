/*
 * Adds a CreateOrderResponse payload to the status and message that the constructor hands to
 * ResponseResult; the payload is kept as passed, null included.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 提交商城订单json.
 */
public class SaveOrderJson extends ResponseResult implements Serializable {

    private CreateOrderResponse data;

    public SaveOrderJson(int status, String msg, CreateOrderResponse data) {
        super(status, msg);
        this.data = data;
    }

    public CreateOrderResponse getData() {
        return data;
    }

    public void setData(CreateOrderResponse data) {
        this.data = data;
    }
}
