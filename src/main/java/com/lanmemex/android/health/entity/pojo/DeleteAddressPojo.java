/*
 * Delete-address request that sends a latitude and longitude alongside the numeric address id.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 删除地址
 */
public class DeleteAddressPojo extends BasePojo {
    private int addressId;
    private double latitude;
    private double longitude;

    public DeleteAddressPojo(int addressId, double latitude, double longitude) {
        this.addressId = addressId;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
