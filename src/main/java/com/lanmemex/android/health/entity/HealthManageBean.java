/*
 * Serializable holder for the health management screen: task overviews for a period, a
 * similar-user summary, the habit task list, statistics and two boolean switches. Every field has
 * a plain getter and setter with no defaults or checks. List and object fields stay null until
 * they are set, and both switches start as false.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 健康管理
 */
public class HealthManageBean implements Serializable {

    private List<TaskOverview> taskOverviews;    //给定周期内任务概览(健康管理左侧概览)

    private SimilarUserResponse similarUser;     //相似用户

    private List<TaskResponse> taskList;         //习惯任务列表

    private AllStatisResponse statis;

    /**
     * These boolean getters use the is-prefix, so bean-style tools map them to the properties
     * locationSwitch and mainSwitch.
     */
    private boolean locationSwitch;

    private boolean mainSwitch;

    public boolean isLocationSwitch() {
        return locationSwitch;
    }

    public void setLocationSwitch(boolean locationSwitch) {
        this.locationSwitch = locationSwitch;
    }

    public boolean isMainSwitch() {
        return mainSwitch;
    }

    public void setMainSwitch(boolean mainSwitch) {
        this.mainSwitch = mainSwitch;
    }

    public List<TaskOverview> getTaskOverviews() {
        return taskOverviews;
    }

    public void setTaskOverviews(List<TaskOverview> taskOverviews) {
        this.taskOverviews = taskOverviews;
    }

    public SimilarUserResponse getSimilarUser() {
        return similarUser;
    }

    public void setSimilarUser(SimilarUserResponse similarUser) {
        this.similarUser = similarUser;
    }

    public List<TaskResponse> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskResponse> taskList) {
        this.taskList = taskList;
    }

    public AllStatisResponse getStatis() {
        return statis;
    }

    public void setStatis(AllStatisResponse statis) {
        this.statis = statis;
    }
}
