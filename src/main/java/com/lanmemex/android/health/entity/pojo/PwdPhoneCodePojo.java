/*
 * Mirrors the phone-code holder but keys on a username instead of a mobile, pairing it with an
 * imageCodeId and imageCode from the constructor; setters replace each value afterwards.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class PwdPhoneCodePojo extends BasePojo implements Serializable {
    private static final long serialVersionUID = 8138275344137051459L;


    private String username;
    private String imageCodeId;
    private String imageCode;

    public PwdPhoneCodePojo(String username, String imageCodeId, String imageCode) {

        this.username = username;
        this.imageCodeId = imageCodeId;
        this.imageCode = imageCode;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The parameter is named mobile, but the value is written to username, which getUsername then
     * returns unchanged.
     */
    public void setUsername(String mobile) {
        this.username = mobile;
    }

    public String getImageCodeId() {
        return imageCodeId;
    }

    public void setImageCodeId(String imageCodeId) {
        this.imageCodeId = imageCodeId;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }
}
