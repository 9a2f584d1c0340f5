/*
 * Food type with id, name and icon strings. All are read-only here and null until filled from
 * outside.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class FoodType implements Serializable {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
