/*
 * Pairs an id string with a name string for one entry, exposed as getItemId and getItemName over
 * the fields valueTypeID and valueTypeName.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class OtherUserInfoItem implements Serializable {
    private static final long serialVersionUID = 1988110383831728804L;
    private String valueTypeID;
    private String valueTypeName;

    /**
     * Both values are stored as given, null included, and there is no no-argument constructor.
     */
    public OtherUserInfoItem(String valueTypeID, String valueTypeName) {
        super();
        this.valueTypeID = valueTypeID;
        this.valueTypeName = valueTypeName;
    }

    public String getItemId() {
        return valueTypeID;
    }

    public void setItemId(String valueTypeID) {
        this.valueTypeID = valueTypeID;
    }

    public String getItemName() {
        return valueTypeName;
    }

    public void setItemName(String valueTypeName) {
        this.valueTypeName = valueTypeName;
    }

}
