package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable top-level cart view: price and item totals across all shops, plus one
 * CartViewShopVo per shop.
 */
public class CartViewVo implements Serializable {
    /**
     * 全部---总价钱
     */
    private float allCountPrice;

    /**
     * 全部---总数量
     */
    private int allSum;

    /**
     * 店铺购物车集合
     */
    private List<CartViewShopVo> shopList;

    public float getAllCountPrice() {
        return allCountPrice;
    }

    public void setAllCountPrice(float allCountPrice) {
        this.allCountPrice = allCountPrice;
    }

    public int getAllSum() {
        return allSum;
    }

    public void setAllSum(int allSum) {
        this.allSum = allSum;
    }

    public List<CartViewShopVo> getShopList() {
        // A null shopList yields a new empty list that is not stored, so callers can loop without
        // a null check, but changes to that list are lost.
        return null == shopList ? new ArrayList<CartViewShopVo>() : shopList;
    }

    public void setShopList(List<CartViewShopVo> shopList) {
        this.shopList = shopList;
    }
}
