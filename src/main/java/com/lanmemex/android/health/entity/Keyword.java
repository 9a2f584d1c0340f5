/*
 * Serializable value with a single name, exposed only through a getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class Keyword implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
