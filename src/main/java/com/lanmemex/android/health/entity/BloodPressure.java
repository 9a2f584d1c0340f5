/*
 * Reading with an upper and a lower pressure value and the time it was taken, as text. All three
 * values are fixed by the constructor, since the class has no setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class BloodPressure implements Serializable {
    private int highBloodPressure;
    private int lowBloodPressure;
    /**
     * Stored exactly as passed in; no time format is checked here.
     */
    private String opTime;

    public BloodPressure(int highBloodPressure, int lowBloodPressure, String opTime) {
        this.highBloodPressure = highBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
        this.opTime = opTime;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public String getOpTime() {
        return opTime;
    }
}
