/*
 * Holds a weight as a primitive int, so fractional values cannot be carried.
 */
package com.lanmemex.android.health.entity.pojo;

public class WeightPojo extends BasePojo {
    private int weight;

    public WeightPojo(int weight) {
        this.weight = weight;
    }
}
