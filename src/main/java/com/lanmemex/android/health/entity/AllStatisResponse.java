/*
 * Holds plan-completion counts, an EnergyStatistics object and a doctor comment string, each with
 * a getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AllStatisResponse implements Serializable {
    private int finishDays;       // 已完成计划
    private int finishNum;
    /**
     * pencent is stored as given and never derived from finishNum and totalNum here; all four ints
     * default to 0 until set.
     */
    private int pencent;
    private int totalNum;

    public int getFinishDays() {
        return finishDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getPencent() {
        return pencent;
    }

    public void setPencent(int pencent) {
        this.pencent = pencent;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public EnergyStatistics getEnergyStatistics() {
        return energyStatistics;
    }

    public void setEnergyStatistics(EnergyStatistics energyStatistics) {
        this.energyStatistics = energyStatistics;
    }

    public String getDoctorComment() {
        return doctorComment;
    }

    public void setDoctorComment(String doctorComment) {
        this.doctorComment = doctorComment;
    }

    /**
     * Declared after the accessors; both stay null until set, and their getters then return null.
     */
    private EnergyStatistics energyStatistics;          // 卡路里统计
    private String doctorComment;                       // 医生评语
}
