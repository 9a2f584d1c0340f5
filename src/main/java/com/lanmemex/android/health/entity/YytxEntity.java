/*
 * Holds one medication reminder: who takes the medicine and who is reminded, with their phone
 * numbers, the date range, the repeat cycle, the dose, an in-use flag, the daily dose times and
 * picture references. The one constructor sets every field, and each field can be changed through
 * its setter. Two getters do more than return a field. The times list is sorted in place each time
 * it is read, and a missing picture list comes back as an empty list. A count of dose times is
 * also derived from the times list.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YytxEntity implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes objects serialized under the
     * old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 947117655699675663L;
    private String userRemindId;
    private String userMedicineId;
    private String medicineName;
    private String remindPerson;
    private String remindPersonTell;
    private String medicinePerson;
    private String medicinePersonTell;
    private int isOwn;//isOwn	int	是否自己服药：0自己 1别人
    /**
     * Start and end dates are kept as plain strings; this class neither parses them nor checks
     * their format or order.
     */
    private String remindStartDate;
    private String remindEndDate;
    /**
     * cycleNum and cycleUnit together describe the repeat cycle; both are stored exactly as
     * received with no range check, so zero or negative counts pass through.
     */
    private int cycleNum;
    private String cycleUnit;
    /**
     * The dose amount is a String, not a number, so any text the caller supplies is kept as is.
     */
    private String medicineNum;
    private String medicineUnit;
    private int isUse;//int	是否可用：0不可用 1可用
    /**
     * getMedicineTimes reorders this list in place, so any other holder of the same list sees the
     * sorted order after the first read.
     */
    private List<YytxTime> medicineTimes;
    private List<String> medicinePics;

    /**
     * Assigns every field directly. The two lists are stored by reference, so later changes the
     * caller makes to them show up here, and no sorting happens until the times are read.
     */
    public YytxEntity(String userRemindId, String userMedicineId,
                      String medicineName, String remindPerson,
                      String remindPersonTell, String medicinePerson,
                      String medicinePersonTell, int isOwn,
                      String remindStartDate, String remindEndDate, int cycleNum,
                      String cycleUnit, String medicineNum, String medicineUnit, int isUse,
                      List<YytxTime> medicineTimes, List<String> medicinePics) {
        super();
        this.userRemindId = userRemindId;
        this.userMedicineId = userMedicineId;
        this.medicineName = medicineName;
        this.remindPerson = remindPerson;
        this.remindPersonTell = remindPersonTell;
        this.medicinePerson = medicinePerson;
        this.medicinePersonTell = medicinePersonTell;
        this.isOwn = isOwn;
        this.remindStartDate = remindStartDate;
        this.remindEndDate = remindEndDate;
        this.cycleNum = cycleNum;
        this.cycleUnit = cycleUnit;
        this.medicineNum = medicineNum;
        this.medicineUnit = medicineUnit;
        this.isUse = isUse;
        this.medicineTimes = medicineTimes;
        this.medicinePics = medicinePics;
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

    public String getRemindStartDate() {
        return remindStartDate;
    }

    public void setRemindStartDate(String remindStartDate) {
        this.remindStartDate = remindStartDate;
    }

    public String getRemindEndDate() {
        return remindEndDate;
    }

    public void setRemindEndDate(String remindEndDate) {
        this.remindEndDate = remindEndDate;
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

    public List<YytxTime> getMedicineTimes() {
        // Sorts with YytxTime.compareTo, which uses plain String order on the time text; for
        // example ["20:00", "07:30", "12:00"] becomes ["07:30", "12:00", "20:00"]. A null list or
        // one with fewer than two entries is returned untouched, and the sort changes the stored
        // list itself rather than a copy.
        if (medicineTimes != null && medicineTimes.size() > 1) {
            Collections.sort(medicineTimes);
        }
        return medicineTimes;
    }

    public void setMedicineTimes(List<YytxTime> medicineTimes) {
        this.medicineTimes = medicineTimes;
    }

    public List<String> getMedicinePics() {
        // A null field yields a new empty ArrayList that is not stored, so adding to it does not
        // change this entity; a non-null field is returned as the stored list itself.
        return medicinePics == null ? new ArrayList<String>() : medicinePics;
    }

    public void setMedicinePics(List<String> medicinePics) {
        this.medicinePics = medicinePics;
    }

    public int getFycs() {
        // Counts dose times straight from the field and returns 0 for null; unlike
        // getMedicineTimes it does not sort.
        return medicineTimes == null ? 0 : medicineTimes.size();
    }

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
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

    public String getRemindPersonTell() {
        return remindPersonTell;
    }

    public void setRemindPersonTell(String remindPersonTell) {
        this.remindPersonTell = remindPersonTell;
    }
}
