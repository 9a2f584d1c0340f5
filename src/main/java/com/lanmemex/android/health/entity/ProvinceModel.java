/*
 * Serializable node that pairs one JkglCurrentEntity with a list of CityModel children, forming a
 * two-level tree.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {
    private JkglCurrentEntity entity;
    private List<CityModel> city;

    public JkglCurrentEntity getEntity() {
        return entity;
    }

    public List<CityModel> getCity() {
        return city;
    }
}
