/*
 * Serializable id and name pair, both strings, each available only through its getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class NameEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
