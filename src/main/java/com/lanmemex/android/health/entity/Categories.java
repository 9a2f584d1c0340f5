/*
 * Food category entry with a name, an icon and a checked flag. The flag starts false and has no
 * setter, so it is read-only here.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 食物分类
 */
public class Categories implements Serializable {
    private String name;
    private String icon;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }
}
