/*
 * Check-in request for exercise, rest or mental plans, fixed by one constructor and exposing no
 * getters.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 运动、休息、心理 打卡
 */
public class AddPlanPojo extends BasePojo {
    private String planId;
    private String recordDate;
    private String startTime;
    private String endTime;
    private String content;
    private String remark;
    private String extra;
    private int duration;

    /**
     * Seven String parameters come in a row, so a wrong order compiles silently; duration is the
     * only int and comes last.
     */
    public AddPlanPojo(String planId, String recordDate, String startTime, String endTime, String content, String remark, String extra, int duration) {
        this.planId = planId;
        this.recordDate = recordDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
        this.remark = remark;
        this.extra = extra;
        this.duration = duration;
    }
}
