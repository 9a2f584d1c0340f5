/*
 * Goods entry with a name, image URL, price and detail URL, all strings. Because price is a
 * String, any arithmetic on it needs parsing first.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class Goods implements Serializable {
    private String goodsName;
    private String imgUrl;
    private String price;
    private String detailUrl;

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
