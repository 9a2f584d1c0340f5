/*
 * Serializable pair of a goods id and a buy count; no constructor sets them, so both stay 0 until
 * their setters run.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class BuyGoodsDetail implements Serializable {
    private int buyCount;
    private int goodsId;

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
