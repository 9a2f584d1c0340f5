/*
 * Holds one medicine reminder, including its list of RemindCalenderIn times, plus a pinyin key
 * made from remindPerson by PinyinInitialUtil.toPinyinInitials, and orders reminders by that key
 * through Comparable so sorting a list of them follows it. Both constructors compute the key once;
 * later changes to remindPerson do not recompute it.
 */
package com.lanmemex.android.health.entity;

import android.support.annotation.NonNull;

import com.lanmemex.android.health.util.PinyinInitialUtil;

import java.io.Serializable;
import java.util.List;

public class RemindCalenderOut implements Serializable,Comparable<RemindCalenderOut>{
    private String userRemindId;
    private String remindPerson;
    private String isUse;
    private String medicineName;
    private int cycleNum;
    private String cycleUnit;
    private String medicineNum;
    private String medicineUnit;
    private List<RemindCalenderIn> medicineTimes;
    /**
     * Read by compareTo on both sides, so it must not be null there: String.compareTo throws
     * NullPointerException on a null receiver or a null argument.
     */
    private String pinyin;


    /**
     * Copies fields through the source's getters, so medicineTimes is the same list instance in
     * both objects; pinyin is recomputed from the copied remindPerson, so a key set on the source
     * with setPinyin is not carried over.
     */
    public RemindCalenderOut(RemindCalenderOut remindCalenderOut) {
        this.userRemindId = remindCalenderOut.getUserRemindId();
        this.remindPerson = remindCalenderOut.getRemindPerson();
        this.isUse = remindCalenderOut.getIsUse();
        this.medicineName = remindCalenderOut.getMedicineName();
        this.cycleNum = remindCalenderOut.getCycleNum();
        this.cycleUnit = remindCalenderOut.getCycleUnit();
        this.medicineNum = remindCalenderOut.getMedicineNum();
        this.medicineUnit = remindCalenderOut.getMedicineUnit();
        this.medicineTimes = remindCalenderOut.getMedicineTimes();
        this.pinyin = PinyinInitialUtil.toPinyinInitials(remindPerson);
    }

    /**
     * Every other field keeps its default, null or 0, until its setter runs.
     */
    public RemindCalenderOut(String remindPerson) {
        this.remindPerson = remindPerson;
        this.pinyin = PinyinInitialUtil.toPinyinInitials(remindPerson);
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public String getRemindPerson() {
        return remindPerson;
    }

    public void setRemindPerson(String remindPerson) {
        // Leaves pinyin unchanged, so sorting still uses the key built from the earlier name.
        this.remindPerson = remindPerson;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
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

    public List<RemindCalenderIn> getMedicineTimes() {
        return medicineTimes;
    }

    public void setMedicineTimes(List<RemindCalenderIn> medicineTimes) {
        this.medicineTimes = medicineTimes;
    }

    @Override
    public int compareTo(@NonNull RemindCalenderOut o) {
        // Lexicographic by UTF-16 char value: "ab" comes before "b" and "B" before "a"; equal keys
        // give 0 whatever the other fields hold.
        return pinyin.compareTo(o.pinyin);
    }
}
