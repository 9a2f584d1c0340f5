/*
 * Sleep record request with date, bed time and remark, all Strings passed in that constructor
 * order.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 睡眠管理
 */
public class NewSleepPojo extends BasePojo {
    private String date;
    private String bedTime;
    private String remark;

    public NewSleepPojo(String date, String bedTime, String remark) {
        this.date = date;
        this.bedTime = bedTime;
        this.remark = remark;
    }
}
