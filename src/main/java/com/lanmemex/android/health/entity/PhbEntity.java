/*
 * Holds one ranking row: a head path, finish days, step count, uid, name, noId and three booleans.
 * The no-argument constructor leaves every field at its default: null strings, 0 ints and false
 * flags. The boolean constructor sets only isEmpty and leaves the rest at those defaults.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 排行榜用户对象
 */
public class PhbEntity implements Serializable {
    private String headPath;
    private int finishDays;
    /**
     * stepCount, finishDays and noId are ints with no range check, and each is 0 until set.
     */
    private int stepCount;
    private int uid;
    private String uName;
    private int noId;
    /**
     * isEmpty is a field, not a method; its accessors are isEmpty() and setEmpty, following the
     * JavaBean rule for booleans.
     */
    private boolean isEmpty;
    private boolean superUser;//超级用户
    private boolean topicUser;//是否是课程打卡用户

    public PhbEntity() {
        super();
    }

    public PhbEntity(boolean isEmpty) {
        super();
        this.isEmpty = isEmpty;
    }

    /**
     * The accessors for uName are named getuName and setuName, keeping the lower-case u after get
     * and set.
     */
    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public int getNoId() {
        return noId;
    }

    public void setNoId(int noId) {
        this.noId = noId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public int getFinishDays() {
        return finishDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public void setSuperUser(boolean superUser) {
        this.superUser = superUser;
    }

    public boolean isTopicUser() {
        return topicUser;
    }

    public void setTopicUser(boolean topicUser) {
        this.topicUser = topicUser;
    }
}
