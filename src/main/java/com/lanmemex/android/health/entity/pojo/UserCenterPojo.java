/*
 * Asks for another user's profile. It holds the requester's uid, the id of the user being looked
 * up and a phone type. It declares no base class, only Serializable.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：用于查看医生信息
 */
public class UserCenterPojo implements Serializable {

    private int uid;
    //type:1 android
    private int phoneType;
    //当前获取人的信息	事业部发送 客户登陆id
    private int anotherUserId;

    private static final long serialVersionUID = -1804685819505944363L;

    public UserCenterPojo(int uid, int anotherUserId) {
        this.uid = uid;
        this.anotherUserId = anotherUserId;
        // phoneType is set to 1 here rather than passed in; only setPhoneType can change it
        // afterwards.
        phoneType = 1;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public int getAnotherUserId() {
        return anotherUserId;
    }

    public void setAnotherUserId(int anotherUserId) {
        this.anotherUserId = anotherUserId;
    }
}
