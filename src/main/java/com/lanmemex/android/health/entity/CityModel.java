/*
 * Pairs one JkglCurrentEntity with a list of Area items. Both are read-only here and null until
 * filled from outside the class.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class CityModel implements Serializable {
    private JkglCurrentEntity entity;
    private List<Area> area;

    public JkglCurrentEntity getEntity() {
        return entity;
    }

    public List<Area> getArea() {
        return area;
    }
}
