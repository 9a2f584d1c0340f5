/*
 * Read-only record of one item inside a task, pairing a planned amount and unit with actual
 * figures and begin and end times kept as strings; nothing in this class assigns its fields.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class TaskDetail implements Serializable {
    private Name name;
    private DietEntity food;
    private DietEntity kitchens;
    /**
     * Planned amount; unit holds the text that says what this number counts.
     */
    private double number;
    private String unit;
    private double actualNumber;
    private double actualKcolNumber;
    private String beginTime;
    private String endTime;

    public Name getName() {
        return name;
    }

    public DietEntity getFood() {
        return food;
    }

    public DietEntity getKitchens() {
        return kitchens;
    }

    public double getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    public double getActualNumber() {
        return actualNumber;
    }

    public double getActualKcolNumber() {
        return actualKcolNumber;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
