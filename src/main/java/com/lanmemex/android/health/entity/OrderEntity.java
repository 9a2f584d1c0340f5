/*
 * Groups a goods-id string, a lat/lng pair, a second pair lag_shop/lng_shop, three money amounts,
 * an order type and a shop id, each behind a getter and setter. Only getGoodsIds guards against
 * null; every double and int getter returns its field, which is 0 until set.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {

    /**
     * goodsIds is one String, not a list, so the format separating the ids is left to the code
     * that builds it.
     */
    private String goodsIds;
    private double lat;
    private double lng;
    /**
     * allMoney, allSum and packMoney are independent doubles; no method computes one from another.
     */
    private double allMoney;
    private double allSum;
    private double packMoney;
    /**
     * lag_shop and lng_shop are set and read apart from lat and lng; nothing here relates the two
     * pairs.
     */
    private double lag_shop;
    private double lng_shop;
    private int orderType;
    private int shopId;

    /**
     * Gives "" for a null goodsIds; this is the only null guard in the class.
     */
    public String getGoodsIds() {
        return goodsIds == null ? "" : goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public double getAllSum() {
        return allSum;
    }

    public void setAllSum(double allSum) {
        this.allSum = allSum;
    }

    public double getPackMoney() {
        return packMoney;
    }

    public void setPackMoney(double packMoney) {
        this.packMoney = packMoney;
    }

    public double getLag_shop() {
        return lag_shop;
    }

    public void setLag_shop(double lag_shop) {
        this.lag_shop = lag_shop;
    }

    public double getLng_shop() {
        return lng_shop;
    }

    public void setLng_shop(double lng_shop) {
        this.lng_shop = lng_shop;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
