/*
 * Serializable holder for one AreaEntity and a list of AreaEntity. Both setters store what they
 * are given as is, and getArea returns null until setArea is called.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class CityListBean implements Serializable {
    private static final long serialVersionUID = -3444309535053652184L;

    private AreaEntity Entity;

    public AreaEntity getEntity() {
        return Entity;
    }

    public void setEntity(AreaEntity entity) {
        Entity = entity;
    }

    public List<AreaEntity> getArea() {
        return Area;
    }

    public void setArea(List<AreaEntity> area) {
        Area = area;
    }

    private List<AreaEntity> Area;
}
