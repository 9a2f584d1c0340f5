/*
 * Serializable type entry with an int id and a name, read through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ServicePackageType implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
