/*
 * Describes one group of extra user information: an id and name for the group, a list of
 * OtherUserInfoItem entries, an int sign, a valueIds string and free text in otherContent. The
 * accessors use different names from the fields: getInfoId and getInfoName read extTypeID and
 * extTypeName, and getItems reads extTypeValue. No getter here turns null into an empty value.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class OtherUserInfo implements Serializable {

    private String extTypeID;
    private String extTypeName;
    private List<OtherUserInfoItem> extTypeValue;
    /**
     * sign is stored and returned exactly as given, with no range check.
     */
    private int sign;
    private String valueIds;
    // 其它补充选项
    private String otherContent;

    /**
     * Leaves valueIds and otherContent null; the six-argument constructor or the setters fill
     * them.
     */
    public OtherUserInfo(String extTypeID, String extTypeName,
                         List<OtherUserInfoItem> extTypeValue, int sign) {
        super();
        this.extTypeID = extTypeID;
        this.extTypeName = extTypeName;
        this.extTypeValue = extTypeValue;
        this.sign = sign;
    }

    public OtherUserInfo(String extTypeID, String extTypeName,
                         List<OtherUserInfoItem> extTypeValue, int sign, String valueIds,
                         String otherContent) {
        super();
        this.extTypeID = extTypeID;
        this.extTypeName = extTypeName;
        this.extTypeValue = extTypeValue;
        this.sign = sign;
        this.valueIds = valueIds;
        this.otherContent = otherContent;

    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public String getInfoId() {
        return extTypeID;
    }

    public void setInfoId(String extTypeID) {
        this.extTypeID = extTypeID;
    }

    public String getInfoName() {
        return extTypeName;
    }

    public void setInfoName(String extTypeName) {
        this.extTypeName = extTypeName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<OtherUserInfoItem> getItems() {
        return extTypeValue;
    }

    public void setItems(List<OtherUserInfoItem> extTypeValue) {
        this.extTypeValue = extTypeValue;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getValueIds() {
        return valueIds;
    }

    public void setValueIds(String valueIds) {
        this.valueIds = valueIds;
    }

}
