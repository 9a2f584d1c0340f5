/*
 * Request body carrying one heart-rate value as an int, set once.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 心率
 */
public class AddXlPojo extends BasePojo {
    private int heartRate;

    public AddXlPojo(int heartRate) {
        this.heartRate = heartRate;
    }
}
