/*
 * Holds strings pID, cid, cname and remark, an int csort and a list of BodyItem children, all set
 * by one constructor and changeable through setters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class Body implements Serializable {
    private static final long serialVersionUID = 5276088901610959910L;

    private String pID;
    private String cid;
    private String cname;
    private String remark;
    private int csort;

    /**
     * Stored and returned by reference, so a null or shared list passed to the constructor is
     * exactly what getChildren yields.
     */
    private List<BodyItem> children;

    public Body(String pID, String cid, String cname, String remark, int csort, List<BodyItem> children) {
        this.pID = pID;
        this.cid = cid;
        this.cname = cname;
        this.remark = remark;
        this.csort = csort;
        this.children = children;
    }

    /**
     * Accessor names follow the field pID, giving getpID and setpID.
     */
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

    public List<BodyItem> getChildren() {
        return children;
    }

    public void setChildren(List<BodyItem> children) {
        this.children = children;
    }
}
