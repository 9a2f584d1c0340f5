/*
 * Serializable value holder for one department entry, filled through the constructor and
 * changeable through setters. Equality and hashing depend only on cid, so departments with the
 * same cid count as one in sets and maps even when pID, cname, remark or csort differ. The
 * constructor's pid parameter is stored in the pID field.
 */
package com.lanmemex.android.health.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Department implements Serializable {

    private static final long serialVersionUID = -802205321517575670L;

    public Department(String pid, String cid, String cname, String remark, int csort) {
        pID = pid;
        this.cid = cid;
        this.cname = cname;
        this.remark = remark;
        this.csort = csort;
    }

    private String pID;

    private String cid;

    private String cname;

    private String remark;

    private int csort;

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

        // A null or empty cid adds 0, giving 17 * 31 = 527; a cid of "a" gives 527 + 97 = 624.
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
                if ( !(obj instanceof Department) ) {
                    result = false;
                } else {
                    Department temp = (Department) obj;
                    // When either cid is null or empty, result stays false, so a department
                    // without a cid equals only itself through the reference check above.
                    if ( !TextUtils.isEmpty( this.cid ) && !TextUtils.isEmpty( temp.cid ) ) {
                        result = this.cid.equals( temp.cid );
                    }
                }
            }
        }

        return result;
    }
}
