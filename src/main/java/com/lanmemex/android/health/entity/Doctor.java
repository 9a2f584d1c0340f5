/*
 * Holds one doctor's profile as a Serializable value: id, name, title, avatar path, sex, age,
 * hospital, department, counters, follow state and chat state for an ongoing consultation. Each
 * constructor fills a different subset of fields, and any field a constructor does not take keeps
 * the Java default (0, 0.0f, false or null). Follow state is stored twice, as the int
 * isPayAttention and the boolean payAttention, and isPayAttention() merges the two. The department
 * name is also stored twice, and getDoctorDeptName() prefers dptName. Every other accessor reads
 * or writes its field directly.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 注释：医生实体类
 */
public class Doctor implements Serializable {
    /**
     * Numeric id of the doctor; the constructor that takes no uid leaves it at 0.
     */
    private int uid;
    /**
     * No constructor sets the grade, so it stays 0.0f until setGrade is called.
     */
    private float grade;/*分数*/
    private String reaName; //姓名
    private String introduce; //介绍
    private String professionalTitle; //职位
    private String headPath; //路径
    private String sex; //性别
    private String age; //年龄
    private int evaluateCount; //评价数量
    private int consultCount; //问诊数量
    /**
     * Stored as given; nothing here keeps it in step with isPayAttention or payAttention.
     */
    private int payattentionCount;
    /**
     * Int form of the follow flag; isPayAttention() treats only the value 1 as following, so 0, 2
     * or -1 all read as not followed unless payAttention is true.
     */
    private int isPayAttention; //是否关注
    /**
     * Boolean form of the follow flag; it has a setter but no getter of its own, so it is read
     * only through isPayAttention().
     */
    private boolean payAttention;
    private String doctorDept; //科室ID
    private String doctorDeptName; //科室名称
    private String topicId;             /*聊天id*/
    private boolean isConsulting;       /*是否正在咨询*/
    private String hospitalName;     /*医院名称*/
    /**
     * Second department-name field; when it is non-empty it overrides doctorDeptName in
     * getDoctorDeptName().
     */
    private String dptName;

    public Doctor() {

    }

    /**
     * Fills id, title, avatar, department and hospital fields; counters, sex, age, introduce and
     * both follow fields keep their defaults, so isPayAttention() returns false.
     */
    public Doctor(int uid, String reaName, String professionalTitle, String headPath, String doctorDept, String doctorDeptName, String hospitalName, String dptName) {
        this.uid = uid;
        this.reaName = reaName;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.doctorDept = doctorDept;
        this.doctorDeptName = doctorDeptName;
        this.hospitalName = hospitalName;
        this.dptName = dptName;
    }

    /**
     * Carries the int follow flag, isConsulting and topicId but not doctorDeptName, so
     * getDoctorDeptName() returns dptName if it is non-empty and otherwise null.
     */
    public Doctor(int uid, String reaName, String professionalTitle, String headPath, String sex,
                  int isPayAttention, String doctorDept, boolean isConsulting, String topicId, String hospitalName, String dptName) {
        this.uid = uid;
        this.reaName = reaName;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.sex = sex;
        this.isPayAttention = isPayAttention;
        this.doctorDept = doctorDept;
        this.isConsulting = isConsulting;
        this.topicId = topicId;
        this.hospitalName = hospitalName;
        this.dptName = dptName;
    }

    /**
     * Fills the profile text, the three counters and the int follow flag; the department, hospital
     * and chat fields stay null or false.
     */
    public Doctor(int uid, String reaName, String introduce, String professionalTitle,
                  String headPath, String sex, String age, int evaluateCount, int consultCount,
                  int payattentionCount, int isPayAttention) {

        this.uid = uid;
        this.reaName = reaName;
        this.introduce = introduce;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.sex = sex;
        this.age = age;
        this.evaluateCount = evaluateCount;
        this.consultCount = consultCount;
        this.payattentionCount = payattentionCount;
        this.isPayAttention = isPayAttention;

    }

    /**
     * Same fields as the previous constructor plus doctorDept and doctorDeptName; dptName stays
     * null, so getDoctorDeptName() returns doctorDeptName.
     */
    public Doctor(int uid, String reaName, String introduce, String professionalTitle,
                  String headPath, String sex, String age, int evaluateCount, int consultCount,
                  int payattentionCount, int isPayAttention, String doctorDept, String doctorDeptName) {

        this.uid = uid;
        this.reaName = reaName;
        this.introduce = introduce;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.sex = sex;
        this.age = age;
        this.evaluateCount = evaluateCount;
        this.consultCount = consultCount;
        this.payattentionCount = payattentionCount;
        this.isPayAttention = isPayAttention;
        this.doctorDept = doctorDept;
        this.doctorDeptName = doctorDeptName;

    }

    /**
     * Takes no uid, so uid stays 0 until setUid is called; it accepts both follow forms, and
     * either payAttention true or isPayAttention 1 makes isPayAttention() true.
     */
    public Doctor(String reaName, String introduce, String professionalTitle,
                  String headPath, String sex, String age, int evaluateCount, int consultCount,
                  int payattentionCount, int isPayAttention, String doctorDept,
                  String doctorDeptName, String dptName, boolean payAttention) {

        this.reaName = reaName;
        this.introduce = introduce;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.sex = sex;
        this.age = age;
        this.evaluateCount = evaluateCount;
        this.consultCount = consultCount;
        this.payattentionCount = payattentionCount;
        this.isPayAttention = isPayAttention;
        this.doctorDept = doctorDept;
        this.doctorDeptName = doctorDeptName;
        this.dptName = dptName;
        this.payAttention = payAttention;
    }

    /**
     * Takes everything the previous constructor takes plus uid and isConsulting; grade, topicId
     * and hospitalName are not set here.
     */
    public Doctor(int uid, String reaName, String introduce, String professionalTitle,
                  String headPath, String sex, String age, int evaluateCount, int consultCount,
                  int payattentionCount, int isPayAttention, String doctorDept,
                  String doctorDeptName, String dptName, boolean payAttention, boolean isConsulting) {

        this.uid = uid;
        this.reaName = reaName;
        this.introduce = introduce;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.sex = sex;
        this.age = age;
        this.evaluateCount = evaluateCount;
        this.consultCount = consultCount;
        this.payattentionCount = payattentionCount;
        this.isPayAttention = isPayAttention;
        this.doctorDept = doctorDept;
        this.doctorDeptName = doctorDeptName;
        this.dptName = dptName;
        this.payAttention = payAttention;
        this.isConsulting = isConsulting;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    /**
     * Sets only uid; every other field keeps its default.
     */
    public Doctor(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getReaName() {
        return reaName;
    }

    public void setReaName(String reaName) {
        this.reaName = reaName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(int evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public int getPayattentionCount() {
        return payattentionCount;
    }

    public void setPayattentionCount(int payattentionCount) {
        this.payattentionCount = payattentionCount;
    }

    /**
     * Returns the raw int as stored, without merging payAttention; use isPayAttention() for the
     * combined answer.
     */
    public int getIsPayAttention() {
        return isPayAttention;
    }

    public void setIsPayAttention(int isPayAttention) {
        this.isPayAttention = isPayAttention;
    }

    /**
     * True when either flag is set. For example, isPayAttention 0 with payAttention true gives
     * true, so a doctor reads as not followed only after both setIsPayAttention with a value other
     * than 1 and setPayAttention(false).
     */
    public boolean isPayAttention() {
        return isPayAttention == 1 || payAttention;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    public void setDoctorDept(String doctorDept) {
        this.doctorDept = doctorDept;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a dptName of null or "" falls back to
     * doctorDeptName. A dptName of "Cardiology" wins even when doctorDeptName is "Surgery". The
     * result is null when both are unset.
     */
    public String getDoctorDeptName() {
        return !TextUtils.isEmpty(dptName) ? dptName : doctorDeptName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setDoctorDeptName(String doctorDeptName) {
        this.doctorDeptName = doctorDeptName;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    /**
     * Sets only the boolean flag; the int isPayAttention is left untouched.
     */
    public void setPayAttention(boolean payAttention) {
        this.payAttention = payAttention;
    }

    public boolean isConsulting() {
        return isConsulting;
    }

    public void setConsulting(boolean consulting) {
        isConsulting = consulting;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
