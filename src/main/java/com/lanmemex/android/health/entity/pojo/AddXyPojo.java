/*
 * Blood pressure request; the constructor takes systolic first, and swapping the two ints still
 * compiles.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 血压
 */
public class AddXyPojo extends BasePojo {
    private int systolic;    // 收缩压（高压）
    private int diastolic;    // 舒张压（低压）

    public AddXyPojo(int systolic, int diastolic) {
        this.systolic = systolic;
        this.diastolic = diastolic;
    }
}
