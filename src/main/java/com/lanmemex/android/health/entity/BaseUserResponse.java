/*
 * Serializable user account snapshot holding identity and session credentials, profile details,
 * region codes, status flags and a nested UserInfoEntity. It exposes getters only, so its values
 * can only be filled reflectively, as by a JSON parser or Java deserialization. Age and the region
 * codes are kept as strings.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 登录/用户信息
 */
public class BaseUserResponse implements Serializable {
    private int uid;
    private String userToken;
    private String userIMSign;
    private String nickName;
    private String reaName;
    private String headPath;
    private String sex;
    private String age;
    private String birthDate;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String userAddress;
    /**
     * An int rather than a boolean, so it can hold more than two states; their meanings are not
     * defined here.
     */
    private int realCheck;
    /**
     * completeBasicInfo and needCompleteBasicInfo are separate flags, and each is read on its own.
     */
    private boolean completeBasicInfo;
    private boolean needCompleteBasicInfo;
    private boolean superUser;
    private boolean topicUser;
    /**
     * Java serialization of this object succeeds only if a non-null UserInfoEntity is itself
     * Serializable.
     */
    private UserInfoEntity userInfo;

    public int getUid() {
        return uid;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserIMSign() {
        return userIMSign;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReaName() {
        return reaName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public int getRealCheck() {
        return realCheck;
    }

    public boolean isCompleteBasicInfo() {
        return completeBasicInfo;
    }

    public boolean isNeedCompleteBasicInfo() {
        return needCompleteBasicInfo;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean isTopicUser() {
        return topicUser;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }
}
