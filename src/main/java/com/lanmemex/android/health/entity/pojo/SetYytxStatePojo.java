/*
 * Describes one medication-reminder state change, identified by reminder id, medicine id, medicine
 * time and reminding date, all as strings. SetYytxStateListPojo holds a list of these, so several
 * can go in one request. Each field has its own getter and setter.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 用药提醒,修改状态
 */
public class SetYytxStatePojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = 4843332906037979100L;
    private String userRemindId;
    private String userMedicineId;
    private String medicineTime;
    private String remindDate;

    /**
     * All four arguments are strings, so they must follow the order userRemindId, userMedicineId,
     * medicineTime, remindDate. Swapping two of them compiles but stores the wrong values.
     */
    public SetYytxStatePojo(String userRemindId, String userMedicineId, String medicineTime, String remindDate) {
        this.userRemindId = userRemindId;
        this.userMedicineId = userMedicineId;
        this.medicineTime = medicineTime;
        this.remindDate = remindDate;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public String getUserMedicineId() {
        return userMedicineId;
    }

    public void setUserMedicineId(String userMedicineId) {
        this.userMedicineId = userMedicineId;
    }

    public String getMedicineTime() {
        return medicineTime;
    }

    public void setMedicineTime(String medicineTime) {
        this.medicineTime = medicineTime;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }
}
