/*
 * Value for a place picked on a map: a display name, an address string, and latitude and
 * longitude. All are set once in the constructor and exposed only through getters.
 */
package com.lanmemex.android.health.entity;

/**
 * 地图选点的地址
 */
public class AddressBean {
    private String name;
    private String address;
    private double lat;
    private double lng;

    public AddressBean(String name, String address, double lat, double lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
