/*
 * Holds the full profile of one doctor as a Serializable value: department and hospital ids,
 * biography, separate efficiency and manner ratings, counters, and the online, follow and
 * consultation flags. The single constructor fills every field except isConsulting and topicId,
 * which stay false and null until their setters run. Every accessor reads or writes its field
 * directly, with no checks.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DoctorDetail implements Serializable {
    /**
     * Java serialization compares this id when reading an instance back, so changing it makes
     * previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 4490819931114560079L;

    private int uid;/*id*/
    private String dptID;/*科室id*/
    private String dptName;/*科室名称*/
    private String hospitalID;/*医院id*/
    private String doctorInfo;/*医生简介*/
    private String sex;/*性别*/
    private String reaName;/*姓名*/
    private String professionalTitle;/*职称*/
    private String headPath;/*头像地址*/
    /**
     * Stored as a float, but the constructor takes an int. A value passed through the constructor
     * is therefore whole (4 becomes 4.0f), and a fraction such as 4.5f can only come through
     * setEfficiencyGrade.
     */
    private float efficiencyGrade;/*效率评分*/
    /**
     * Same as efficiencyGrade: only whole numbers arrive through the constructor, and fractions
     * only through setMannerGrade.
     */
    private float mannerGrade;/*态度评分*/
    private int payAttentionCount;/*关注人数*/
    private int consultCount;/*咨询人数*/
    private int evaluateCount;/*评价数*/
    private boolean online;/*是否在线*/
    /**
     * A single boolean follow flag, unlike Doctor, which keeps an int and a boolean and merges
     * them.
     */
    private boolean payAttention;/*是否关注*/
    /**
     * Not taken by the constructor; it stays false until setConsulting is called.
     */
    private boolean isConsulting;       /*是否正在咨询*/
    private String topicId;             /*聊天id*/

    /**
     * dptID comes before dptName and hospitalID in the argument list, and the two int grades are
     * widened into the float fields; isConsulting and topicId keep their defaults.
     */
    public DoctorDetail(int uid, String dptID, String dptName, String hospitalID, String doctorInfo, String sex, String reaName, String professionalTitle,
                        String headPath, int efficiencyGrade, int mannerGrade, int payAttentionCount, int consultCount, int evaluateCount, boolean online, boolean payAttention) {
        this.uid = uid;
        this.dptID = dptID;
        this.dptName = dptName;
        this.hospitalID = hospitalID;
        this.doctorInfo = doctorInfo;
        this.sex = sex;
        this.reaName = reaName;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.efficiencyGrade = efficiencyGrade;
        this.mannerGrade = mannerGrade;
        this.payAttentionCount = payAttentionCount;
        this.consultCount = consultCount;
        this.evaluateCount = evaluateCount;
        this.online = online;
        this.payAttention = payAttention;
    }

    public boolean isConsulting() {
        return isConsulting;
    }

    public void setConsulting(boolean consulting) {
        isConsulting = consulting;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDptID() {
        return dptID;
    }

    public void setDptID(String dptID) {
        this.dptID = dptID;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(String doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getReaName() {
        return reaName;
    }

    public void setReaName(String reaName) {
        this.reaName = reaName;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public float getEfficiencyGrade() {
        return efficiencyGrade;
    }

    public void setEfficiencyGrade(float efficiencyGrade) {
        this.efficiencyGrade = efficiencyGrade;
    }

    public float getMannerGrade() {
        return mannerGrade;
    }

    public void setMannerGrade(float mannerGrade) {
        this.mannerGrade = mannerGrade;
    }

    public int getPayAttentionCount() {
        return payAttentionCount;
    }

    public void setPayAttentionCount(int payAttentionCount) {
        this.payAttentionCount = payAttentionCount;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isPayAttention() {
        return payAttention;
    }

    public void setPayAttention(boolean payAttention) {
        this.payAttention = payAttention;
    }
}
