/*
 * Holds three strings, extTypeID, extTypeValue and otherContent, which the constructor takes in
 * that order; each can be read and replaced through plain accessors.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class OtherInfoPojo extends BasePojo implements Serializable {

    private String extTypeID;
    private String extTypeValue;
    private String otherContent;

    /**
     * All three parameters are strings, so passing them in a different order compiles but stores
     * each value in the wrong field.
     */
    public OtherInfoPojo(String extTypeID, String extTypeValue, String otherContent) {
        this.extTypeID = extTypeID;
        this.extTypeValue = extTypeValue;
        this.otherContent = otherContent;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getExtTypeID() {
        return extTypeID;
    }

    public void setExtTypeID(String extTypeID) {
        this.extTypeID = extTypeID;
    }

    public String getExtTypeValue() {
        return extTypeValue;
    }

    public void setExtTypeValue(String extTypeValue) {
        this.extTypeValue = extTypeValue;
    }
}
