/*
 * Holds one row of progress figures for a user: an id, a name, an avatar path, a finished count
 * and a total count, an overall finish percentage, four per-area percentages and an optional time
 * string. Values are stored exactly as given. Nothing here derives a percentage from the counts,
 * so callers must keep finishPercent consistent with finishCount and totalCount themselves. The
 * two constructors differ only in whether timeStr is supplied.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class JkglPersent implements Serializable{
    /**
     * A fixed version id, so serialized copies stay readable after compatible edits to the fields.
     */
    private static final long serialVersionUID = 3687711014045837577L;
    private int uid;
    private String uName;
    private String headPath;
    private int finishCount;
    private int totalCount;
    /**
     * Kept independently of finishCount and totalCount; for example, counts of 3 and 4 do not make
     * this 75 unless the caller passes 75.
     */
    private int finishPercent;
    private int foodPercent;
    private int sportPercent;
    private int mindstatePercent;
    private int restPercent;
    private String timeStr;

    public JkglPersent(int uid, String uName, String headPath, int finishCount, int totalCount, int finishPercent, int foodPercent,
                       int sportPercent, int mindstatePercent, int restPercent, String timeStr) {
        this.uid = uid;
        this.uName = uName;
        this.headPath = headPath;
        this.finishCount = finishCount;
        this.totalCount = totalCount;
        this.finishPercent = finishPercent;
        this.foodPercent = foodPercent;
        this.sportPercent = sportPercent;
        this.mindstatePercent = mindstatePercent;
        this.restPercent = restPercent;
        this.timeStr = timeStr;
    }

    /**
     * Leaves timeStr null; use this form when no time is available, and call setTimeStr later if
     * one is needed.
     */
    public JkglPersent(int uid, String uName, String headPath, int finishCount, int totalCount, int finishPercent, int foodPercent,
                       int sportPercent, int mindstatePercent, int restPercent) {
        this.uid = uid;
        this.uName = uName;
        this.headPath = headPath;
        this.finishCount = finishCount;
        this.totalCount = totalCount;
        this.finishPercent = finishPercent;
        this.foodPercent = foodPercent;
        this.sportPercent = sportPercent;
        this.mindstatePercent = mindstatePercent;
        this.restPercent = restPercent;
    }


    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * The accessor pair is spelled getuName and setuName, so callers and any reflection-based
     * mapping must use that exact spelling.
     */
    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getFinishPercent() {
        return finishPercent;
    }

    public void setFinishPercent(int finishPercent) {
        this.finishPercent = finishPercent;
    }

    public int getFoodPercent() {
        return foodPercent;
    }

    public void setFoodPercent(int foodPercent) {
        this.foodPercent = foodPercent;
    }

    public int getSportPercent() {
        return sportPercent;
    }

    public void setSportPercent(int sportPercent) {
        this.sportPercent = sportPercent;
    }

    public int getMindstatePercent() {
        return mindstatePercent;
    }

    public void setMindstatePercent(int mindstatePercent) {
        this.mindstatePercent = mindstatePercent;
    }

    public int getRestPercent() {
        return restPercent;
    }

    public void setRestPercent(int restPercent) {
        this.restPercent = restPercent;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
