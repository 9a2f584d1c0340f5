/*
 * Serializable time slot with a meal category, start and end times as strings, two flags and two
 * message strings, all read-only through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 服务点营业时段
 */
public class SpotHoursVo implements Serializable {
    private int category;    // 1 早餐 2 午餐 3 晚餐
    private String startTime;
    private String endTime;
    private boolean flag;
    private boolean inSpotHours;
    private String msg;
    private String foreshowMsg;

    /**
     * Returns a code from the mapping on the field, for example 2 for lunch; other values are not
     * rejected here.
     */
    public int getCategory() {
        return category;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isInSpotHours() {
        return inSpotHours;
    }

    public String getMsg() {
        return msg;
    }

    public String getForeshowMsg() {
        return foreshowMsg;
    }
}
