/*
 * Request body carrying one weight value as a float, set once.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 体重
 */
public class AddTzPojo extends BasePojo {
    private float weight;

    public AddTzPojo(float weight) {
        this.weight = weight;
    }
}
