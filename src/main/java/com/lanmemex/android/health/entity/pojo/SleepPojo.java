/*
 * Carries a date string and a bed time string, both fixed at construction.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 睡眠管理
 */
public class SleepPojo extends BasePojo {
    private String date;
    private String bedTime;

    public SleepPojo(String date, String bedTime) {
        this.date = date;
        this.bedTime = bedTime;
    }
}
