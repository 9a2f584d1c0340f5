/*
 * Mutable user summary with id, nickname, avatar path and time kept as a string, plus two role
 * flags that can only be read.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class UserBean implements Serializable {
    private int uid;
    private String nickName;
    private String headPath;
    private String time;
    /**
     * superUser and topicUser have no setters, so on objects built with the constructor and
     * setters they stay false.
     */
    private boolean superUser;
    private boolean topicUser;

    public UserBean() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean isTopicUser() {
        return topicUser;
    }
}
