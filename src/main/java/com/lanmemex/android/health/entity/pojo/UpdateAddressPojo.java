/*
 * Carries one address record: an int id, contact name and phone, province, city and area names,
 * street, an address mark, coordinates and a default flag. The constructor takes all eleven values
 * in field order and is the only way to set them.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 修改收货地址
 */
public class UpdateAddressPojo extends BasePojo {
    private int id;
    private String name;
    private String phone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String street;
    private String addressMark;
    /**
     * Coordinates are primitive doubles, so a caller must always pass some number; null cannot be
     * carried.
     */
    private double lat;
    private double lng;
    private boolean isDefault;

    public UpdateAddressPojo(int id, String name, String phone, String provinceName, String cityName, String areaName,
            String street, String addressMark, double lat, double lng, boolean isDefault) {
        this.id = id;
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
