/*
 * Serializable wrapper whose rows list of Sick is returned as stored.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class Sicks implements Serializable {
    private List<Sick> rows;

    public List<Sick> getRows() {
        return rows;
    }
}
