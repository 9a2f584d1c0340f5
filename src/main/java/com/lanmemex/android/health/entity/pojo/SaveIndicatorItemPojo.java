/*
 * Carries one physical-exam id together with the indicator items to save under it. Both values are
 * set in the constructor and can be read or replaced through the accessors. The list is held by
 * reference, so later changes to the caller's list also show up here.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.entity.TjIndicatorItem;

import java.io.Serializable;
import java.util.List;

/**
 * 保存体检指标
 */
public class SaveIndicatorItemPojo extends BasePojo implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6370395054023778214L;

    private String peID;
    private List<TjIndicatorItem> itemListValues;

    public SaveIndicatorItemPojo(String peID, List<TjIndicatorItem> itemListValues) {
        this.peID = peID;
        this.itemListValues = itemListValues;
    }

    public String getPeID() {
        return peID;
    }

    public void setPeID(String peID) {
        this.peID = peID;
    }

    public List<TjIndicatorItem> getItemListValues() {
        return itemListValues;
    }

    public void setItemListValues(List<TjIndicatorItem> itemListValues) {
        this.itemListValues = itemListValues;
    }
}
