/*
 * Serializable department record with id, name, icon path and a show flag, exposed only through
 * getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 科室
 */
public class KsEntity implements Serializable {
    private String id;
    private String name;
    private String icoPath;
    private boolean show;

    public KsEntity() {
    }

    /**
     * Builds an entry with only the id set; name and icon path stay null and show stays false.
     */
    public KsEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcoPath() {
        return icoPath;
    }

    public boolean isShow() {
        return show;
    }
}
