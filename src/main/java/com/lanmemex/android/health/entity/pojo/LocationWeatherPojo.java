/*
 * Weather request sending coordinates and a city name together; latitude comes first of the two
 * doubles.
 */
package com.lanmemex.android.health.entity.pojo;

public class LocationWeatherPojo extends BasePojo {
    private double latitude;
    private double longitude;
    private String city;

    public LocationWeatherPojo(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }
}
