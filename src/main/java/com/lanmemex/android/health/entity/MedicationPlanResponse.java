/*
 * Serializable medication plan with medicine name, amount and unit, reminder date, hour and week,
 * minutes until the reminder, a status code and the person it belongs to. Every field is exposed
 * only through a getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 吃药计划
 */
public class MedicationPlanResponse implements Serializable {
    private String id;
    private String medicineName;
    /**
     * The amount is a string, and its unit is kept separately in medicineUnit.
     */
    private String medicineNum;
    private String medicineUnit;
    private String remindDate;
    private String remindHour;
    private int remindMinute;    // 距提醒时间的分钟数，负数表示已过
    private String remindWeek;
    private int status;
    private String isOwn;
    private String uname;
    private String unameTell;

    public String getId() {
        return id;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getMedicineNum() {
        return medicineNum;
    }

    public String getMedicineUnit() {
        return medicineUnit;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public String getRemindHour() {
        return remindHour;
    }

    /**
     * Follows the sign rule on the field, so 30 means thirty minutes remain and -5 means the
     * reminder passed five minutes ago.
     */
    public int getRemindMinute() {
        return remindMinute;
    }

    public String getRemindWeek() {
        return remindWeek;
    }

    public int getStatus() {
        return status;
    }

    public String getIsOwn() {
        return isOwn;
    }

    public String getUname() {
        return uname;
    }

    public String getUnameTell() {
        return unameTell;
    }
}
