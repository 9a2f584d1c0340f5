/*
 * Holds a user's profile values together with a list of OtherUserInfo and a MessageCount. Several
 * accessors carry different names from their fields: getAvatarUrl reads headPath, getRealName
 * reads reaName, getBirthday reads age and getOtherInfos reads staticUserInfo.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页
 */
public class BaseUserInfo implements Serializable {

    private static final long serialVersionUID = 9196522492361530943L;

    private String headPath;
    private String nickName;
    private String reaName;
    private String sex;
    private String age;
    /**
     * height can be set only through a constructor, since the class has no setHeight.
     */
    private int height;
    private float weight;
    private String bloodType;

    // 诊疗卡
    private List<OtherUserInfo> staticUserInfo;

    // 未读消息
    private MessageCount messageCount;

    /**
     * Full constructor; messageCount is left null and is filled only through setMessageCount.
     */
    public BaseUserInfo(String avatarUrl, String nickName, String realName, String sex, String age, int height, float weight,
                        String bloodType, List<OtherUserInfo> otherInfos) {
        this.headPath = avatarUrl;
        this.nickName = nickName;
        this.reaName = realName;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.bloodType = bloodType;
        this.staticUserInfo = otherInfos;
    }

    /**
     * Same as the full constructor except staticUserInfo also stays null, so getOtherInfos returns
     * null for objects built here.
     */
    public BaseUserInfo(String avatarUrl, String nickName, String realName, String sex, String age, int height, float weight, String bloodType) {
        this.headPath = avatarUrl;
        this.nickName = nickName;
        this.reaName = realName;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.bloodType = bloodType;
    }

    public String getAvatarUrl() {
        return headPath;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.headPath = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return reaName;
    }

    public void setRealName(String realName) {
        this.reaName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the field named age; the getter and setter call it birthday, and both keep it as a
     * String without parsing.
     */
    public String getBirthday() {
        return age;
    }

    public void setBirthday(String birthday) {
        this.age = birthday;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * The int overload widens to float, e.g. 60 is stored as 60.0f; an int argument picks this
     * overload over the float one.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public List<OtherUserInfo> getOtherInfos() {
        return staticUserInfo;
    }

    public void setOtherInfos(List<OtherUserInfo> otherInfos) {
        this.staticUserInfo = otherInfos;
    }

    public MessageCount getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(MessageCount messageCount) {
        this.messageCount = messageCount;
    }
}
