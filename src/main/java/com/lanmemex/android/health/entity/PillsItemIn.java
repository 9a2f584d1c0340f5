/*
 * Holds seven Strings: historyDate, historyWeek, takeTime, medicalName, medicalNum, medicalUnit
 * and status, each with a plain getter and setter. Since every field is a String, the amount and
 * status included, no parsing or validation happens here. There is no constructor that fills the
 * fields, so an unset field reads null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PillsItemIn implements Serializable {
    private String historyDate;
    private String historyWeek;
    private String takeTime;
    private String medicalName;
    /**
     * medicalNum is kept as text, so a value such as 0.5 is held exactly as written, and any sum
     * of amounts needs parsing by the caller.
     */
    private String medicalNum;
    private String medicalUnit;
    private String status;

    public String getHistoryDate() {
        return historyDate;
    }

    public void setHistoryDate(String historyDate) {
        this.historyDate = historyDate;
    }

    public String getHistoryWeek() {
        return historyWeek;
    }

    public void setHistoryWeek(String historyWeek) {
        this.historyWeek = historyWeek;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMedicalNum() {
        return medicalNum;
    }

    public void setMedicalNum(String medicalNum) {
        this.medicalNum = medicalNum;
    }

    public String getMedicalUnit() {
        return medicalUnit;
    }

    public void setMedicalUnit(String medicalUnit) {
        this.medicalUnit = medicalUnit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
