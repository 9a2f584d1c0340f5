/*
 * Carries an int water amount and a date string, both set by the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 设置饮水量
 */
public class SetWaterPojo extends BasePojo {
    private int waterAmount;
    private String date;

    public SetWaterPojo(int waterAmount, String date) {
        this.waterAmount = waterAmount;
        this.date = date;
    }
}
