/*
 * Mutable serializable holder for a location, combining a province and a city as JkglCurrentEntity
 * plus an Area; it has setters and no getters, so it is filled one part at a time.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class LocationEntity implements Serializable {
    private JkglCurrentEntity province;
    private JkglCurrentEntity city;
    private Area area;

    public LocationEntity() {
    }

    public void setProvince(JkglCurrentEntity province) {
        this.province = province;
    }

    public void setCity(JkglCurrentEntity city) {
        this.city = city;
    }

    public void setArea(Area area) {
        this.area = area;
    }
}
