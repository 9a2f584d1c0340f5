/*
 * Serializable step record holding distance in kilometres as a float, calories and step count as
 * ints, and an opTime string. The constructor sets all four, and the accessors are plain get/set.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 步数数据
 */
public class Step implements Serializable {

    /**
     * Explicit serialization id; keeping it unchanged lets previously serialized Step objects
     * still be read after fields are added.
     */
    private static final long serialVersionUID = -8950052607124725606L;

    private float kmCount;
    private int calorieCount;
    private int stepCount;
    private String opTime;

    public Step(float kmCount, int calorieCount, int stepCount, String opTime) {
        this.kmCount = kmCount;
        this.calorieCount = calorieCount;
        this.stepCount = stepCount;
        this.opTime = opTime;
    }

    public float getKmCount() {
        return kmCount;
    }

    public void setKmCount(float kmCount) {
        this.kmCount = kmCount;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }


}
