/*
 * Holds one medicine reminder's details as plain fields, all filled at once by a fifteen-argument
 * constructor and readable or replaceable afterwards through getters and setters. Neither the
 * constructor nor any getter replaces null, so the text fields and both lists can come back null
 * and callers must check before use.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class RemindDetailResponse implements Serializable {

    /**
     * Parameters follow the field declaration order exactly; eleven of them are Strings, many side
     * by side, so swapping two still compiles and silently stores values in the wrong fields.
     */
    public RemindDetailResponse(String createTime, int cycleNum, String cycleUnit, String isUse, String medicineName, String medicineNum, List<String> medicinePics, List<String> medicineTimes, String medicineUnit, String remindName, String remindTell, String uname, String unameTell, String userRemindId, int isOwn) {
        this.createTime = createTime;
        this.cycleNum = cycleNum;
        this.cycleUnit = cycleUnit;
        this.isUse = isUse;
        this.medicineName = medicineName;
        this.medicineNum = medicineNum;
        // Both lists are stored by reference, so later changes the caller makes to them show
        // through this object.
        this.medicinePics = medicinePics;
        this.medicineTimes = medicineTimes;
        this.medicineUnit = medicineUnit;
        this.remindName = remindName;
        this.remindTell = remindTell;
        this.uname = uname;
        this.unameTell = unameTell;
        this.userRemindId = userRemindId;
        this.isOwn = isOwn;
    }

    /**
     * createTime : string,（创建时间）
     * cycleNum : 0,（计算周期）
     * cycleUnit : string,（计量单位）
     * isUse : string,（是否可用）
     * medicineName : string,（用药名）
     * medicineNum : string,（每次用药多少）
     * medicinePics : [//用药图片
     * <p/>
     * ],
     * medicineTimes : [//用药时间
     * <p/>
     * ],
     * medicineUnit : string,//用药单位
     * remindName : string,//提醒人
     * remindTell : string,//提醒手机
     * uname : string,//创建人
     * unameTell : string,//创建手机
     * userRemindId : string,//记录编号
     * isOwn : int(0//提醒人跟当前登陆用户是同一个人，1不是同一个人)
     */

    private String createTime;
    private int cycleNum;
    private String cycleUnit;
    private String isUse;
    private String medicineName;
    /**
     * The dose is a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String medicineNum;
    private List<String> medicinePics;
    /**
     * Times here are plain Strings, unlike the RemindCalenderIn entries RemindCalenderOut keeps,
     * so moving data between the two classes needs each entry converted.
     */
    private List<String> medicineTimes;
    private String medicineUnit;
    private String remindName;
    private String remindTell;
    private String uname;
    private String unameTell;
    private String userRemindId;
    private int isOwn;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getMedicineNum() {
        return medicineNum;
    }

    public void setMedicineNum(String medicineNum) {
        this.medicineNum = medicineNum;
    }

    public List<String> getMedicinePics() {
        // Returns the stored list itself, so callers that modify it change this object's state.
        return medicinePics;
    }

    public void setMedicinePics(List<String> medicinePics) {
        this.medicinePics = medicinePics;
    }

    public List<String> getMedicineTimes() {
        return medicineTimes;
    }

    public void setMedicineTimes(List<String> medicineTimes) {
        this.medicineTimes = medicineTimes;
    }

    public String getMedicineUnit() {
        return medicineUnit;
    }

    public void setMedicineUnit(String medicineUnit) {
        this.medicineUnit = medicineUnit;
    }

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public String getRemindTell() {
        return remindTell;
    }

    public void setRemindTell(String remindTell) {
        this.remindTell = remindTell;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUnameTell() {
        return unameTell;
    }

    public void setUnameTell(String unameTell) {
        this.unameTell = unameTell;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public int getIsOwn() {
        return isOwn;
    }

    /**
     * No range check: any int is accepted, not only the 0 and 1 listed in the field notes.
     */
    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }
}
