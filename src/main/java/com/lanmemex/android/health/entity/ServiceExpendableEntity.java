/*
 * Backs one expandable group: a header string, a float footer, an expanded flag and a list of
 * ServicePackageSub children, all set by the constructor and changeable afterwards. Unlike the
 * other entities here it does not implement Serializable, so it cannot be passed where a
 * Serializable is required.
 */
package com.lanmemex.android.health.entity;

import java.util.ArrayList;

/**
 * 服务周期二级列表entity.
 */
public class ServiceExpendableEntity {
    private String header;
    private float footer;
    private boolean isExpand;
    private ArrayList<ServicePackageSub> children;

    public ServiceExpendableEntity(String header, float footer, boolean isExpand, ArrayList<ServicePackageSub> children) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public float getFooter() {
        return footer;
    }

    public void setFooter(float footer) {
        this.footer = footer;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Changes only the flag; the children list is left as it is.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public ArrayList<ServicePackageSub> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ServicePackageSub> children) {
        this.children = children;
    }
}
