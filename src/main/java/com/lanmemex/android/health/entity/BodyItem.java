/*
 * Serializable value holder for one body-system entry, filled through the constructor and
 * changeable through setters. Equality and hashing depend only on cid, so two items with the same
 * cid but different pID, cname, remark or csort count as one in sets and maps.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 身体系统
 */
public class BodyItem implements Serializable{
    private static final long serialVersionUID = 937448883250184199L;

    private String pID;

    private String cid;

    private String cname;

    private String remark;

    private int csort;

    public BodyItem(String pID, String cid, String cname, String remark, int csort) {
        this.pID = pID;
        this.cid = cid;
        this.cname = cname;
        this.remark = remark;
        this.csort = csort;
    }

    public String getpID() {
        return pID;
    }

    public void setpID(String pID) {
        this.pID = pID;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCsort() {
        return csort;
    }

    public void setCsort(int csort) {
        this.csort = csort;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // A null or empty cid contributes 0, so such items hash to 17 * 31 = 527; a cid of "a"
        // gives 527 + 97 = 624.
        result = 31 * result + ( TextUtils.isEmpty( this.cid ) ? 0 : this.cid.hashCode() );

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if ( null != obj ) {
            if ( obj == this ) {
                result = true;
            } else {
                if ( !(obj instanceof BodyItem) ) {
                    result = false;
                } else {
                    BodyItem temp = (BodyItem) obj;
                    // If either cid is null or empty, result stays false, so an item without a cid
                    // equals only itself through the reference check above.
                    if ( !TextUtils.isEmpty( this.cid ) && !TextUtils.isEmpty( temp.cid ) ) {
                        result = this.cid.equals( temp.cid );
                    }
                }
            }
        }

        return result;
    }

}
