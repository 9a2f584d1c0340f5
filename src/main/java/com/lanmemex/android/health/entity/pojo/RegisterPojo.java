/*
 * Collects thirteen string fields: eleven come from constructor arguments, and two, roleType and
 * origin, are fixed literals set by the constructor. Every field has a plain getter and setter
 * that store and return the value unchanged with no validation, so the setters are the only way to
 * change roleType or origin after construction.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class RegisterPojo extends BasePojo implements Serializable {
    /**
     * Keeping this number lets instances serialized earlier remain readable after compatible
     * edits.
     */
    private static final long serialVersionUID = 3702969011000085198L;

    private String userName;
    private String password;
    private String headPath;
    private String mobile;
    private String sex;
    private String age;
    private String puid;
    private String roleType;
    private String origin;
    private String imageCode;
    private String imageCodeId;
    private String mobileCode;
    private String mobileCodeId;

    /**
     * Arguments map one to one onto fields in declared order, skipping roleType and origin. Since
     * all eleven are strings, a misplaced argument still compiles.
     */
    public RegisterPojo(String userName, String password, String headPath, String mobile, String sex, String age, String puid, String imageCode, String imageCodeId, String mobileCode, String mobileCodeId) {
        this.userName = userName;
        this.password = password;
        this.headPath = headPath;
        this.mobile = mobile;
        this.sex = sex;
        this.age = age;
        this.puid = puid;
        // roleType and origin always start as these literals, whatever the caller passes, and
        // origin gets the same literal as LoginPojo's constructor.
        this.roleType = "0";
        this.origin = "7";
        // In the parameter list, imageCode comes before imageCodeId and mobileCode before
        // mobileCodeId, the reverse of PhoneCodePojo, where the id comes first. The compiler will
        // not catch a code swapped with its id.
        this.imageCode = imageCode;
        this.imageCodeId = imageCodeId;
        this.mobileCode = mobileCode;
        this.mobileCodeId = mobileCodeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getImageCodeId() {
        return imageCodeId;
    }

    public void setImageCodeId(String imageCodeId) {
        this.imageCodeId = imageCodeId;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getMobileCodeId() {
        return mobileCodeId;
    }

    public void setMobileCodeId(String mobileCodeId) {
        this.mobileCodeId = mobileCodeId;
    }
}
