/*
 * One goods line in a cart view, with id, name, image, count, unit price and weight. Nothing here
 * sets the fields, so they hold 0 or null until filled from outside the class.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CartViewShopGoods implements Serializable {
    private int goodId;
    private String goodName;
    private String goodImg;
    private int goodNumber;
    private double goodPrice;
    private int weight;

    public int getGoodId() {
        return goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public double getGoodPrice() {
        return goodPrice;
    }

    public int getWeight() {
        return weight;
    }
}
