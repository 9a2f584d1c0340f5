/*
 * Models one group of an expandable disease list: a header Sick, a float footer value, an expanded
 * flag and the child Sick entries shown beneath it. It does not implement Serializable, so it
 * cannot be passed where a Serializable is required.
 */
package com.lanmemex.android.health.entity;

import java.util.ArrayList;

/**
 * 部位疾病可展开列表
 *
 */
public class SickExpandableEntity {
    private Sick header;
    private float footer;
    private boolean isExpand;
    private ArrayList<Sick> children;

    public SickExpandableEntity(Sick header, float footer, boolean isExpand, ArrayList<Sick> children) {
        super();
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
    }

    public Sick getHeader() {
        return header;
    }

    public void setHeader(Sick header) {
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
     * The setter is named setExpand while the field is isExpand. Toggling it only flips this flag
     * and leaves the children list untouched.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public ArrayList<Sick> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<Sick> children) {
        this.children = children;
    }


}
