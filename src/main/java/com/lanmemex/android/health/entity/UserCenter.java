/*
 * Bundles the data of a user centre view: two ranks and a time value, the nested user and doctor
 * detail objects, and follower data. The constructor fills the first five fields, while fansNum,
 * hasFollow, followsNum and topicUser stay at 0 or false until their setters run.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class UserCenter implements Serializable{

    /**
     * Keeps the nested UserCenterDetail and DoctorTemp objects by reference; neither is checked
     * for null, and the getters return them unchanged.
     */
    public UserCenter(int stepRank, int taskRank, int time, UserCenterDetail userInfoResponse, DoctorTemp doctorResponse) {
        this.stepRank = stepRank;
        this.taskRank = taskRank;
        this.time = time;
        this.userInfoResponse = userInfoResponse;
        this.doctorResponse = doctorResponse;
    }

    private int stepRank;
    private int taskRank;
    private int time;
    private UserCenterDetail userInfoResponse;
    private DoctorTemp doctorResponse;
    //漫游空间的粉丝数
    private int fansNum;
    /**
     * An int rather than a boolean; this class assigns no meaning to its values.
     */
    private int hasFollow;
    //漫游空间的关注
    private int followsNum;

    //是漫游空间用户的详情
    private boolean topicUser;

    public int getStepRank() {
        return stepRank;
    }

    public void setStepRank(int stepRank) {
        this.stepRank = stepRank;
    }

    public int getTaskRank() {
        return taskRank;
    }

    public void setTaskRank(int taskRank) {
        this.taskRank = taskRank;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public UserCenterDetail getUserInfoResponse() {
        return userInfoResponse;
    }

    public void setUserInfoResponse(UserCenterDetail userInfoResponse) {
        this.userInfoResponse = userInfoResponse;
    }

    public DoctorTemp getDoctorResponse() {
        return doctorResponse;
    }

    public void setDoctorResponse(DoctorTemp doctorResponse) {
        this.doctorResponse = doctorResponse;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public int getFollowsNum() {
        return followsNum;
    }

    public void setFollowsNum(int followsNum) {
        this.followsNum = followsNum;
    }

    public boolean isTopicUser() {
        return topicUser;
    }

    public void setTopicUser(boolean topicUser) {
        this.topicUser = topicUser;
    }
}
