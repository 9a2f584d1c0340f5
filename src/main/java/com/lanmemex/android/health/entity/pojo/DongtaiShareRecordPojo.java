/*
 * Holds a dynamicId string and an int shareType, both set by the constructor and changeable
 * through setters.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the serialization ID is computed from the class structure and
 * changes whenever its members change.
 */
public class DongtaiShareRecordPojo extends BasePojo implements Serializable {
    private String dynamicId;
    private int shareType;

    public DongtaiShareRecordPojo(String dynamicId, int shareType) {
        this.dynamicId = dynamicId;
        this.shareType = shareType;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
