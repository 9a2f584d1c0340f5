/*
 * Request body for a new delivery address, fixed entirely by one ten-argument constructor with no
 * getters or setters.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 新增收货地址
 */
public class AddAddressPojo extends BasePojo {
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

    /**
     * Argument order matters: five address strings follow name and phone, then lat comes before
     * lng; since both are doubles, swapping them still compiles.
     */
    public AddAddressPojo(String name, String phone, String provinceName, String cityName, String areaName,
            String street, String addressMark, double lat, double lng, boolean isDefault) {
        this.name = name;
        this.phone = phone;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.street = street;
        this.addressMark = addressMark;
        this.lat = lat;
        this.lng = lng;
        this.isDefault = isDefault;
    }
}
