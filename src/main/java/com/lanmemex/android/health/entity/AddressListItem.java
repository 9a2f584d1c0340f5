/*
 * Serializable delivery address record with recipient, phone, region names, street, an address
 * note, coordinates and a default flag. It has no setters or constructor arguments, so its fields
 * can only be filled reflectively, as by a JSON parser or Java deserialization. Being Serializable
 * lets it be passed whole, for example in an Intent extra.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressListItem implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String street;
    private String addressMark;
    private double lat;
    private double lng;
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStreet() {
        return street;
    }

    public String getAddressMark() {
        return addressMark;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
