/*
 * Holds one int percent, read-only here and 0 until filled.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DetailsBean implements Serializable {
    private int percent;

    public int getPercent() {
        return percent;
    }
}
