/*
 * Serializable service point with user id, name, latitude and longitude as strings, and a list of
 * SpotHoursVo slots.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class SpotInfo implements Serializable {
    private int userId;
    private String spotName;
    /**
     * The coordinates are strings, unlike the doubles in MyLocation, so they need parsing before
     * any distance math.
     */
    private String lat;
    private String lng;
    private List<SpotHoursVo> officeHoursList;

    public int getUserId() {
        return userId;
    }

    public String getSpotName() {
        return spotName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<SpotHoursVo> getOfficeHoursList() {
        return officeHoursList;
    }
}
