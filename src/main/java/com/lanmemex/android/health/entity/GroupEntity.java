/*
 * Group holding header and footer strings and its child food items. All are set by the
 * constructor, and this class has no accessors for them.
 */
package com.lanmemex.android.health.entity;

import java.util.ArrayList;

public class GroupEntity {
    private String header;
    private String footer;
    private ArrayList<ChildEntity> children;

    public GroupEntity(String header, String footer, ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }
}
