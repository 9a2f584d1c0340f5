/*
 * Carries the values of a medicine reminder being changed: its id, the medicine, the reminder and
 * medicine persons with their Tell fields, an isOwn flag, a start date, a repeat cycle, a dose
 * with its unit, an isUse flag, a list of times and a list of pictures. The single constructor
 * fills all fifteen fields, and setters can change them later. The getters return values as
 * stored, null included, with none of the empty defaults that TopicDetail applies.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class UpdateYytxDetailBean implements Serializable{


    /**
     * Parameters run in a different order from the field declarations below, so arguments must
     * follow this parameter list, not the field list; both lists are stored as passed and are not
     * copied.
     */
    public UpdateYytxDetailBean(String remindId, String medicineName, String remindPerson, String remindPersonTell, String medicinePerson, String medicinePersonTell, int isOwn, String startDate, int cycleNum, String cycleUnit, String medicineNum, String medicineUnit, int isUse, List<String> medicineTimes, List<String> medicinePics) {
        this.remindId = remindId;
        this.medicineName = medicineName;
        this.remindPerson = remindPerson;
        this.remindPersonTell = remindPersonTell;
        this.medicinePerson = medicinePerson;
        this.medicinePersonTell = medicinePersonTell;
        this.isOwn = isOwn;
        this.startDate = startDate;
        this.cycleNum = cycleNum;
        this.cycleUnit = cycleUnit;
        this.medicineNum = medicineNum;
        this.medicineUnit = medicineUnit;
        this.isUse = isUse;
        this.medicineTimes = medicineTimes;
        this.medicinePics = medicinePics;
    }

    private String medicineName;
    private String remindPerson;
    /**
     * Kept as a String, so no date format is checked here.
     */
    private String startDate;
    /**
     * Counts the repeat cycle as an int, while cycleUnit holds its unit as free text.
     */
    private int cycleNum;
    private String cycleUnit;
    /**
     * A String rather than a number, so the dose amount is stored as given and read together with
     * medicineUnit.
     */
    private String medicineNum;
    private String medicineUnit;
    /**
     * An int flag with no range check; any value passes through unchanged.
     */
    private int isUse;
    /**
     * One string per time entry; a null list is stored and returned as is.
     */
    private List<String> medicineTimes;
    private List<String> medicinePics;

    private String remindPersonTell;
    private String medicinePerson;
    private String medicinePersonTell;
    /**
     * An int flag set by the constructor; its values are not checked.
     */
    private int isOwn;
    private String remindId;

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

    public String getCycleUnit() {
        return cycleUnit;
    }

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
