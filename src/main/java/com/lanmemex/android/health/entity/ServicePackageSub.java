/*
 * Serializable line item with a name, a number and a unit; the number is kept as a string.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ServicePackageSub implements Serializable {
    private String name;
    private String number;
    private String unit;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }
}
