/*
 * Carries goods ids, a shop id, and lag_/lng_ value pairs for an address and for a shop, as
 * request parameters. Every value comes from a setter, and unset doubles and the shop id stay 0.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class TimePojo extends BasePojo implements Serializable {
    private String goodsIds;
    private double lag_address;
    private double lag_shop;
    private double lng_address;
    private double lng_shop;
    private int shopId;

    /**
     * An unset goods-id string reads as an empty string, so callers never get null here.
     */
    public String getGoodsIds() {
        return goodsIds == null ? "" : goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public double getLag_address() {
        return lag_address;
    }

    public void setLag_address(double lag_address) {
        this.lag_address = lag_address;
    }

    public double getLag_shop() {
        return lag_shop;
    }

    public void setLag_shop(double lag_shop) {
        this.lag_shop = lag_shop;
    }

    public double getLng_address() {
        return lng_address;
    }

    public void setLng_address(double lng_address) {
        this.lng_address = lng_address;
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
}
