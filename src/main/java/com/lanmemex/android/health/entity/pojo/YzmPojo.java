/*
 * Carries the values for sending a verification code to a phone: an image code and its id, the
 * mobile number, and an SMS code and its id. All five strings are set in one constructor, and each
 * has its own getter and setter.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：根据手机号发送验证码
 */
public class YzmPojo extends BasePojo implements Serializable {

    //图片验证码
    private String imageCode;
    //图片验证码Id
    private String imageCodeId;
    //手机号
    private String mobile;
    //手机短信验证码
    private String mobileCode;
    //手机短信验证码Id
    private String mobileCodeId;

    private static final long serialVersionUID = 441254478095747239L;

    /**
     * All five parameters are strings, so order decides meaning: image code, image code id,
     * mobile, SMS code, SMS code id. Swapping two of them compiles silently, and nothing here
     * rejects null.
     */
    public YzmPojo(String imageCode, String imageCodeId, String mobile, String mobileCode, String mobileCodeId) {
        this.imageCode = imageCode;
        this.imageCodeId = imageCodeId;
        this.mobile = mobile;
        this.mobileCode = mobileCode;
        this.mobileCodeId = mobileCodeId;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
