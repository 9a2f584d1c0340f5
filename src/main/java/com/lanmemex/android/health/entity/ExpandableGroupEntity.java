/*
 * Group for an expandable list, with header text, a float footer value, an expanded flag and its
 * child food items. Only footer and children have getters; header and isExpand are stored but
 * never read here.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpandableGroupEntity implements Serializable {
    private String header;
    private float footer;
    private boolean isExpand;
    private ArrayList<ChildEntity> children;

    public ExpandableGroupEntity(String header, float footer, boolean isExpand, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
    }

    public float getFooter() {
        return footer;
    }

    /**
     * Returns the list itself, so items added by a caller appear in this group.
     */
    public ArrayList<ChildEntity> getChildren() {
        return children;
    }
}
