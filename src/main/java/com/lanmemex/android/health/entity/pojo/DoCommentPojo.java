/*
 * Bundles the values of one evaluation: a topicId string, an int doctorID, two int grades, an
 * evaluateInfo text and an int isAnonymity flag. The constructor takes all six in declared order
 * and stores them as given, with no range or null checks. Each field has a plain getter and
 * setter.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class DoCommentPojo extends BasePojo implements Serializable {
    private static final long serialVersionUID = 5544728760705378335L;

    private String topicId;
    private int doctorID;
    private int efficiencyGrade;
    private int mannerGrade;
    private String evaluateInfo;
    private int isAnonymity;

    /**
     * Any int is accepted for efficiencyGrade, mannerGrade and isAnonymity, so any limit on their
     * values has to be applied by the caller before construction.
     */
    public DoCommentPojo(String topicId, int doctorID, int efficiencyGrade, int mannerGrade, String evaluateInfo, int isAnonymity) {
        this.topicId = topicId;
        this.doctorID = doctorID;
        this.efficiencyGrade = efficiencyGrade;
        this.mannerGrade = mannerGrade;
        this.evaluateInfo = evaluateInfo;
        this.isAnonymity = isAnonymity;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(int doctorID) {
        this.doctorID = doctorID;
    }

    public int getEfficiencyGrade() {
        return efficiencyGrade;
    }

    public void setEfficiencyGrade(int efficiencyGrade) {
        this.efficiencyGrade = efficiencyGrade;
    }

    public int getMannerGrade() {
        return mannerGrade;
    }

    public void setMannerGrade(int mannerGrade) {
        this.mannerGrade = mannerGrade;
    }

    public String getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(String evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public void setIsAnonymity(int isAnonymity) {
        this.isAnonymity = isAnonymity;
    }
}
