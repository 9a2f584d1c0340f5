/*
 * Holds a list of DongTai in the field dynamicLsit, which its accessors expose under the name
 * data.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DtAllBean implements Serializable {
    private List<DongTai> dynamicLsit;

    public List<DongTai> getData() {
        return dynamicLsit;
    }

    public void setData(List<DongTai> data) {
        this.dynamicLsit = data;
    }
}
