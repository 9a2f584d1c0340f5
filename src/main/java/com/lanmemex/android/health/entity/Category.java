/*
 * Category record with an id, a name and two icon strings, icon and internalicon. All are
 * read-only here and null until filled from outside the class.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 分类
 */
public class Category implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String internalicon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getInternalicon() {
        return internalicon;
    }
}
