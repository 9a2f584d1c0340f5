/*
 * Carries a short doctor summary as a Serializable value: department name, title, hospital name,
 * introduction text and three counters. It is filled through the constructor and read back through
 * plain getters and setters, with no derived values.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DoctorInfo implements Serializable {
    private String dptName;
    private String professionalTitle;
    private String intro;
    private String hospitalName;
    /**
     * The counters are ints with no bounds check; the constructor and setters store whatever they
     * are given, including negatives.
     */
    private int payAttentionCount;
    private int consultCount;
    private int evaluateCount;


    /**
     * The parameter order differs from the field order, because hospitalName comes before intro.
     * Swapping those two strings at a call site still compiles, but each lands in the other's
     * field.
     */
    public DoctorInfo(String dptName, String professionalTitle, String hospitalName, String intro, int payAttentionCount, int consultCount,
                      int evaluateCount) {
        super();

        this.dptName = dptName;
        this.professionalTitle = professionalTitle;
        this.hospitalName = hospitalName;
        this.intro = intro;
        this.payAttentionCount = payAttentionCount;
        this.consultCount = consultCount;
        this.evaluateCount = evaluateCount;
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


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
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
}
