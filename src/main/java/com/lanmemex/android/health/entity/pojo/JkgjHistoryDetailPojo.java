/*
 * Pairs a categoryCode string with a timeArea string, which the constructor takes in that order;
 * each is exposed through its own getter and setter.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 健康管家历史详情
 */
public class JkgjHistoryDetailPojo extends BasePojo implements Serializable {

    /**
     * Changing this number stops earlier serialized instances of this class from deserializing.
     */
    private static final long serialVersionUID = -5292323427561735680L;
    private String categoryCode;
    private String timeArea;

    public JkgjHistoryDetailPojo(String categoryCode, String timeArea) {
        this.categoryCode = categoryCode;
        this.timeArea = timeArea;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getTimeArea() {
        return timeArea;
    }

    public void setTimeArea(String timeArea) {
        this.timeArea = timeArea;
    }
}
