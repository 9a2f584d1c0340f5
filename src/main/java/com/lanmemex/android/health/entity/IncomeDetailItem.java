/*
 * One income or expense line with summary, data and dtformat strings, an order number, a remark,
 * an int sign with its signName label, and an after value. Every field is read-only here and null
 * or 0 until filled from outside.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 收支明细
 */
public class IncomeDetailItem implements Serializable {
    private String summary;
    private String data;
    private String dtformat;
    private String orderNumber;
    private String remark;
    /**
     * Numeric code with signName as its text form. This class does not tie the two together.
     */
    private int sign;
    private String signName;
    private String after;

    public String getSummary() {
        return summary;
    }

    public String getData() {
        return data;
    }

    public String getDtformat() {
        return dtformat;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public int getSign() {
        return sign;
    }

    public String getSignName() {
        return signName;
    }

    public String getAfter() {
        return after;
    }
}
