/*
 * Holds a doctor entry for list display as a Serializable value: name, department, title, avatar,
 * sex, a boolean follow flag, and chat state for an ongoing consultation. The two constructors
 * fill different subsets, and topicId, isConsulting, deptId and hospitalName are set only through
 * setters. Unlike Doctor, getDoctorDeptName returns doctorDeptName directly, with no fallback to
 * dptName.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DoctorTemp implements Serializable {
    /**
     * Java serialization checks this explicit id when reading an instance back.
     */
    private static final long serialVersionUID = -4911212555030975411L;
    private int uid;
    private String reaName;/*医生姓名*/
    private String dptName;/*科室名称*/
    private String professionalTitle;/*职称*/
    private String headPath;/*医生头像路径*/
    private String sex;/*性别*/
    /**
     * The accessors for this field are isPayAttention and setPayAttention; the setter name drops
     * the "is" prefix.
     */
    private boolean isPayAttention;/*是否关注*/
    /**
     * doctorDept, deptId, dptName and doctorDeptName coexist, and none is copied into another, so
     * callers must read whichever one was set.
     */
    private String doctorDept;/*科室id*/
    private String doctorDeptName;
    private String topicId;             /*聊天id*/
    private boolean isConsulting;       /*是否正在咨询*/
    private String deptId;              /*科室id*/
    private String hospitalName;        /*医院名称*/

    /**
     * Sets uid but not doctorDept or doctorDeptName, so getDoctorDeptName() returns null for
     * objects built here; dptName holds the department name instead.
     */
    public DoctorTemp(int uid, String reaName, String dptName, String professionalTitle, String headPath, String sex, boolean isPayAttention) {
        this.uid = uid;
        this.reaName = reaName;
        this.dptName = dptName;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.sex = sex;
        this.isPayAttention = isPayAttention;
    }

    /**
     * Takes no uid, so uid stays 0 until setUid is called; it fills both dptName and
     * doctorDeptName.
     */
    public DoctorTemp(String reaName, String dptName, String professionalTitle, String headPath, String sex, boolean isPayAttention,
                      String doctorDept, String doctorDeptName) {
        this.reaName = reaName;
        this.dptName = dptName;
        this.professionalTitle = professionalTitle;
        this.headPath = headPath;
        this.sex = sex;
        this.isPayAttention = isPayAttention;
        this.doctorDept = doctorDept;
        this.doctorDeptName = doctorDeptName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean isConsulting() {
        return isConsulting;
    }

    public void setConsulting(boolean consulting) {
        isConsulting = consulting;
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

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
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

    public boolean isPayAttention() {
        return isPayAttention;
    }

    public void setPayAttention(boolean payAttention) {
        isPayAttention = payAttention;
    }

    public String getDoctorDept() {
        return doctorDept;
    }

    public void setDoctorDept(String doctorDept) {
        this.doctorDept = doctorDept;
    }

    public String getDoctorDeptName() {
        return doctorDeptName;
    }

    public void setDoctorDeptName(String doctorDeptName) {
        this.doctorDeptName = doctorDeptName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
