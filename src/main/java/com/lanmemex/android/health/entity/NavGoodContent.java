/*
 * Serializable goods item with ids, names, title, image, price and packing money as doubles, heat,
 * weight, unit, a sum count and a type. The id, name, image, price, heat and sum have setters, so
 * a caller can build or adjust an item after the no-argument constructor; the other fields are
 * read-only.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 商品
 */
public class NavGoodContent implements Serializable {
    private int goodsId;
    private String goodsName;
    private String title;
    private String imgUrl;
    /**
     * Price and packing money are doubles, so adding many items can show binary rounding; for
     * example 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double packMoney;
    private int heat;
    private int weight;
    private String unit;
    /**
     * setSum replaces the count rather than adding to it, so a caller incrementing must read it
     * first; for example getSum() returns 2, then setSum(3).
     */
    private int sum;
    private int typeId;
    private String typeName;

    public NavGoodContent() {
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPackMoney() {
        return packMoney;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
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

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
