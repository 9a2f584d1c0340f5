/*
 * Serializable district record exposing only its name.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 区县
 */
public class Area implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
