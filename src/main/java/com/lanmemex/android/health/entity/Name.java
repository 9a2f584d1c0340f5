/*
 * Serializable sport entry with id, name, image and labor intensity; the intensity is kept as a
 * string, and all four are exposed only through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 运动名称
 */
public class Name implements Serializable {
    private String id;
    private String name;
    private String img;
    private String laborIntensity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getLaborIntensity() {
        return laborIntensity;
    }
}
