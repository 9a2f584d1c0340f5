/*
 * Request body describing a location as three code-and-name pairs for province, city and area,
 * filled in through setters after the no-argument constructor.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class UpdateLocationRequest implements Serializable {
    /**
     * Each numeric code starts at 0 and each name at null until its setter runs, so an unset pair
     * stays 0 and null.
     */
    private int province;
    private String provinceName;
    private int city;
    private String cityName;
    private int area;
    private String areaName;

    public UpdateLocationRequest() {
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
