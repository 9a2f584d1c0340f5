/*
 * Response wrapper pairing ResponseResult's code and message with one CartViewVo, which the
 * constructor and setData store as given.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CartListJson extends ResponseResult implements Serializable {
    private CartViewVo data;

    public CartListJson(int code, String message, CartViewVo cartViewVo) {
        super(code, message);
        this.data = cartViewVo;
    }

    public CartViewVo getData() {
        return data;
    }

    public void setData(CartViewVo cartViewVo) {
        this.data = cartViewVo;
    }
}
