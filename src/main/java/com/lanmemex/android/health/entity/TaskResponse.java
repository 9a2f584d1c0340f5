/*
 * Read-only description of one health-plan task: identity and text, a numeric state, a category,
 * intake figures with a float deviation, a doctor's comment and two lists of TaskDetail items.
 * Nothing in this class assigns the fields, so callers only read what the instance already holds.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 健康计划的一项任务
 */
public class TaskResponse implements Serializable {
    private String id;
    private String name;
    private String desc;
    private int state;
    private Category category;
    private int recommendedIntake;
    private int actualIntake;
    private float deviate;
    private String doctorComment;
    /**
     * Both lists hold TaskDetail, so one item type describes both the ordinary details and the
     * central-kitchen entries.
     */
    private List<TaskDetail> taskDetails;
    private List<TaskDetail> centralKitchenList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getState() {
        return state;
    }

    public Category getCategory() {
        return category;
    }

    public int getRecommendedIntake() {
        return recommendedIntake;
    }

    public int getActualIntake() {
        return actualIntake;
    }

    public float getDeviate() {
        return deviate;
    }

    public String getDoctorComment() {
        return doctorComment;
    }

    public List<TaskDetail> getTaskDetails() {
        return taskDetails;
    }

    public List<TaskDetail> getCentralKitchenList() {
        return centralKitchenList;
    }
}
