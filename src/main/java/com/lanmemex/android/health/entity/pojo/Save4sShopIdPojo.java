/*
 * Carries one int shopUserId, set by the constructor and replaceable through its setter; because
 * it is a primitive, it can never be null.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class Save4sShopIdPojo extends BasePojo implements Serializable {

    private int shopUserId;

    public Save4sShopIdPojo(int shopUserId) {
        this.shopUserId =  shopUserId;
    }

    public int getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(int shopUserId) {
        this.shopUserId = shopUserId;
    }
}
