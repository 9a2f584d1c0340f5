/*
 * Identifies one exam indicator item by exam id and item id, plus a sex value handed to the
 * SexPojo constructor. All three are strings, so their order matters: sex first, then peID, then
 * itemID.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 体检指标
 */
public class TjIndicatorItemPojo extends SexPojo implements Serializable {


    private static final long serialVersionUID = 3139146757721889628L;

    private String peID;

    private String itemID;

    public TjIndicatorItemPojo(String sex, String peID, String itemID) {
        super(sex);
        this.peID = peID;
        this.itemID = itemID;
    }

    public String getPeID() {
        return peID;
    }

    public void setPeID(String peID) {
        this.peID = peID;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }
}
