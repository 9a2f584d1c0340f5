/*
 * Holds a mobile string together with an imageCodeId and imageCode pair. All three are set by the
 * constructor, and each can be replaced through a plain setter.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class PhoneCodePojo extends BasePojo implements Serializable {
    private static final long serialVersionUID = 8138275344137051459L;


    private String mobile;
    private String imageCodeId;
    private String imageCode;

    /**
     * Here the id comes before the code, while RegisterPojo takes imageCode before imageCodeId, so
     * arguments copied between the two constructors need reordering.
     */
    public PhoneCodePojo(String mobile, String imageCodeId, String imageCode) {
        this.mobile = mobile;
        this.imageCodeId = imageCodeId;
        this.imageCode = imageCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
