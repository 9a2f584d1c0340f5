/*
 * Serializable goods summary with id, name, detail, image URL, price, heat, weight, unit and a sum
 * count, all exposed only through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ReMobileGoods implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsDetail;
    private String imgUrl;
    /**
     * Price is a string here, unlike the double in NavGoodContent, so it must be parsed before any
     * arithmetic.
     */
    private String price;
    private int heat;
    private int weight;
    private String unit;
    private int sum;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getHeat() {
        return heat;
    }

    public int getWeight() {
        return weight;
    }

    public String getUnit() {
        return unit;
    }

    public int getSum() {
        return sum;
    }
}
