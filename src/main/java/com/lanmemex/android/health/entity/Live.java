/*
 * Serializable record for one live item, holding id, name, user image, finish date and view count
 * as strings, each read only through a getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class Live implements Serializable {
    private String id;
    private String name;
    private String userImage;
    private String finishDate;
    /**
     * Views is a String, so callers must parse it before any numeric use.
     */
    private String views;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getViews() {
        return views;
    }
}
