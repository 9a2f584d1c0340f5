/*
 * Holds one goods name string, assigned only in the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class ShoppingFoodPojo extends BasePojo {
    private String goodsName;

    public ShoppingFoodPojo(String goodsName) {
        this.goodsName = goodsName;
    }
}
