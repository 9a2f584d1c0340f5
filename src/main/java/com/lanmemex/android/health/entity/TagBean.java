/*
 * Serializable tag with an id and a tag name, both strings read through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class TagBean implements Serializable {
    private String id;
    private String tagName;

    public String getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }
}
