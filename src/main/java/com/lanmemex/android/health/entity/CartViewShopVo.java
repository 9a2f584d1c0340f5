package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable view of one shop's share of a cart: shop id, name and phone, its goods list, and
 * that shop's total price and item count. CartViewVo holds a list of these, one per shop. The
 * string and list getters never return null, so display code can use them directly, while the
 * numeric fields default to 0 when unset.
 */
public class CartViewShopVo implements Serializable {
    /**
     * 店铺购物车---总价钱
     */
    private float allCountPrice;

    /**
     * 店铺购物车---总数量
     */
    private int allSum;

    /**
     * 店铺电话
     */
    private String cPhonenum;

    /**
     * 店铺中的商品列表
     */
    private List<CartViewShopGoods> goodsList;

    /**
     * 用户购物车最大
     */
    private int maxCartId;

    /**
     * 店铺id
     */
    private int shopId;

    /**
     * 店铺名称
     */
    private String shopName;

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

    public String getcPhonenum() {
        // A null phone comes back as an empty string; the field itself stays null.
        return null == cPhonenum ? "" : cPhonenum;
    }

    public void setcPhonenum(String cPhonenum) {
        this.cPhonenum = cPhonenum;
    }

    public List<CartViewShopGoods> getGoodsList() {
        // Without a stored list, each call returns a new empty ArrayList that is not kept, so
        // items added to it are lost; use setGoodsList to keep them.
        return null == goodsList ? new ArrayList<CartViewShopGoods>() : goodsList;
    }

    public void setGoodsList(List<CartViewShopGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public int getMaxCartId() {
        return maxCartId;
    }

    public void setMaxCartId(int maxCartId) {
        this.maxCartId = maxCartId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        // A null name comes back as an empty string, matching the phone getter.
        return null == shopName ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
