/*
 * Groups reminder entities under one name string, and identifies a group by that name alone for
 * equals and hashCode.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class YytxGroup implements Serializable {

    private static final long serialVersionUID = 5355084503250024374L;
    private String fyr;//服药人
    private List<YytxEntity> yytxList;

    public YytxGroup(String fyr, List<YytxEntity> yytxList) {
        super();
        this.fyr = fyr;
        this.yytxList = yytxList;
    }

    public String getFyr() {
        return fyr;
    }

    public void setFyr(String fyr) {
        this.fyr = fyr;
    }

    public List<YytxEntity> getYytxList() {
        return yytxList;
    }

    public void setYytxList(List<YytxEntity> yytxList) {
        this.yytxList = yytxList;
    }

    @Override
    public int hashCode() {
        // Starts from 17 * 31 = 527 and adds the name's hash; null or empty names hash to 527, so
        // all such groups share one bucket.
        int hashCode = 17 * 31;
        hashCode += TextUtils.isEmpty(fyr) ? 0 : fyr.hashCode();
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj instanceof YytxGroup) {
            YytxGroup obj2 = (YytxGroup) obj;
            // Both names must be non-empty and equal. Two groups with null or empty names are
            // never equal unless they are the same object, and the entity lists are ignored.
            if (!TextUtils.isEmpty(this.fyr) && !TextUtils.isEmpty(obj2.fyr)
                    && this.fyr.equals(obj2.fyr)) {
                isEqual = true;
            }

        }

        return isEqual;
    }
}
