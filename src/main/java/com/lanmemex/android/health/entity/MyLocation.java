/*
 * Holds a latitude and longitude pair with a city name; the coordinates are fixed at construction,
 * while the city can be replaced later through setCity.
 */
package com.lanmemex.android.health.entity;

/**
 * 当前位置
 */
public class MyLocation {
    private double latitude;
    private double longitude;
    private String city;

    public MyLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Only the city string can change; the coordinates stay as constructed.
     */
    public void setCity(String city) {
        this.city = city;
    }
}
