/*
 * Serializable snapshot of one ordered goods line, with id, name, image, buy count and the money
 * to pay.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class OrderDetailCache implements Serializable {
    private String goodsId;
    private String goodsName;
    private String imgUrl;
    /**
     * The count is a string while the amount to pay is a double, so any arithmetic needs the count
     * parsed first.
     */
    private String buyCount;
    private double buyNeedPayMoney;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public double getBuyNeedPayMoney() {
        return buyNeedPayMoney;
    }
}
