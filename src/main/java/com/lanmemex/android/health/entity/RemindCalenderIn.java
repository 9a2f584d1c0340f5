/*
 * Pairs an int medicineState with a medicineTime string; RemindCalenderOut keeps a list of these,
 * and both fields stay at 0 and null until their setters run.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class RemindCalenderIn implements Serializable {
    private int medicineState;
    private String medicineTime;

    public int getMedicineState() {
        return medicineState;
    }

    public void setMedicineState(int medicineState) {
        this.medicineState = medicineState;
    }

    public String getMedicineTime() {
        return medicineTime;
    }

    public void setMedicineTime(String medicineTime) {
        this.medicineTime = medicineTime;
    }
}
