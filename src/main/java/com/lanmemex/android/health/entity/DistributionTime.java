/*
 * Delivery time option with a time label, content, a price as text, sendPrice as a number and a
 * check flag. All fields are read-only here.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 配送时间
 */
public class DistributionTime implements Serializable {
    private String time;
    private String content;
    private String price;
    /**
     * Separate from the text price field; neither value is derived from the other in this class.
     */
    private double sendPrice;
    private boolean ischeck;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public double getSendPrice() {
        return sendPrice;
    }

    public boolean ischeck() {
        return ischeck;
    }
}
