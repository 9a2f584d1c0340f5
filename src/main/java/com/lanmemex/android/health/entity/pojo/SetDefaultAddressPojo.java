/*
 * Bundles an address id with a latitude and longitude pair; all three are fixed at construction,
 * with no setters or getters.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 设置默认地址
 */
public class SetDefaultAddressPojo extends BasePojo {
    private int addressId;
    private double latitude;
    private double longitude;

    public SetDefaultAddressPojo(int addressId, double latitude, double longitude) {
        this.addressId = addressId;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
