/*
 * Condiment entry with a name and a heat value, both kept as strings and read-only here.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class GoodsCondiment implements Serializable {
    private String codimentName;
    private String heat;

    public String getCodimentName() {
        return codimentName;
    }

    public String getHeat() {
        return heat;
    }
}
