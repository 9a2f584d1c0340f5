/*
 * Request body for a medication reminder. It is built from the reminder id, the medicine, the
 * reminding and medicine-taking people with their phone numbers, a start date, the repeat cycle,
 * the dose, an in-use flag, the daily times as strings and pictures. Only the constructor converts
 * anything: it runs the cycle unit and dose unit through YytxAlarmHelper and stores the results as
 * strings. Every setter stores its argument unchanged. The uid and type fields come from BasePojo.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.util.YytxAlarmHelper;

import java.io.Serializable;
import java.util.List;

public class AddYytxPojo extends BasePojo implements Serializable {
    private static final long serialVersionUID = -2082694381381191313L;

    private String remindId;
    private String medicineName;//	药名
    private String remindPerson;// 提醒人
    /**
     * 提醒人电话
     */
    private String remindPersonTell;
    /**
     * 吃药人
     */
    private String medicinePerson;

    /**
     * 吃药人电话
     */
    private String medicinePersonTell;
    /**
     * 是否自己服药：0自己 1别人
     */
    private int isOwn;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * No range check: zero or negative cycle counts are kept as passed.
     */
    private int cycleNum;//	周期   每几天
    private String cycleUnit;//	周期单位
    private String medicineNum;//	用药剂量
    private String medicineUnit;//	用药剂单位
    private int isUse;//	是否可用：0否1是
    /**
     * 每天的吃药时间
     */
    private List<String> medicineTimes;
    private List<String> medicinePics;//	图片

    /**
     * Copies each argument into its field except the two units, which are converted first; the
     * lists are stored by reference.
     */
    public AddYytxPojo(String remindId, String medicineName,
                       String remindPerson, String remindPersonTell,
                       String medicinePerson, String medicinePersonTell, int isOwn,
                       String startDate, int cycleNum,
                       String cycleUnit, String medicineNum, String medicineUnit,
                       int isUse, List<String> medicineTimes, List<String> medicinePics) {
        super();
        this.remindId = remindId;
        this.medicineName = medicineName;
        this.remindPerson = remindPerson;
        this.remindPersonTell = remindPersonTell;
        this.medicinePerson = medicinePerson;
        this.medicinePersonTell = medicinePersonTell;
        this.isOwn = isOwn;
        this.startDate = startDate;
        this.cycleNum = cycleNum;
        // cycle and dose units are sent as the codes the helper maps them to
        this.cycleUnit = YytxAlarmHelper.parseCycleUnit(cycleUnit) + "";
        this.medicineNum = medicineNum;
        // The dose unit gets the same conversion, so medicineUnit also holds the helper's result
        // as text.
        this.medicineUnit = YytxAlarmHelper.parseDoseUnit(medicineUnit) + "";
        this.isUse = isUse;
        this.medicineTimes = medicineTimes;
        this.medicinePics = medicinePics;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getRemindPerson() {
        return remindPerson;
    }

    public void setRemindPerson(String remindPerson) {
        this.remindPerson = remindPerson;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getCycleNum() {
        return cycleNum;
    }

    public void setCycleNum(int cycleNum) {
        this.cycleNum = cycleNum;
    }

    /**
     * Returns the value converted by the constructor unless setCycleUnit has replaced it since.
     */
    public String getCycleUnit() {
        return cycleUnit;
    }

    /**
     * Stores the argument as is, bypassing the YytxAlarmHelper conversion the constructor applies,
     * so callers must pass an already converted value.
     */
    public void setCycleUnit(String cycleUnit) {
        this.cycleUnit = cycleUnit;
    }

    public String getMedicineNum() {
        return medicineNum;
    }

    public void setMedicineNum(String medicineNum) {
        this.medicineNum = medicineNum;
    }

    public String getMedicineUnit() {
        return medicineUnit;
    }

    /**
     * Likewise stores the dose unit unconverted; pass the helper's result as text.
     */
    public void setMedicineUnit(String medicineUnit) {
        this.medicineUnit = medicineUnit;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public List<String> getMedicineTimes() {
        return medicineTimes;
    }

    public void setMedicineTimes(List<String> medicineTimes) {
        this.medicineTimes = medicineTimes;
    }

    public List<String> getMedicinePics() {
        return medicinePics;
    }

    public void setMedicinePics(List<String> medicinePics) {
        this.medicinePics = medicinePics;
    }

    public String getRemindPersonTell() {
        return remindPersonTell;
    }

    public void setRemindPersonTell(String remindPersonTell) {
        this.remindPersonTell = remindPersonTell;
    }

    public String getMedicinePerson() {
        return medicinePerson;
    }

    public void setMedicinePerson(String medicinePerson) {
        this.medicinePerson = medicinePerson;
    }

    public String getMedicinePersonTell() {
        return medicinePersonTell;
    }

    public void setMedicinePersonTell(String medicinePersonTell) {
        this.medicinePersonTell = medicinePersonTell;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }
}
