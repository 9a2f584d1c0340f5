/*
 * Request body carrying a latitude, longitude and shop id plus BasePojo's fields; with no
 * accessors, the values stay as the constructor set them.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class AddressListPojo extends BasePojo implements Serializable {
    private double lat;
    private double lng;
    private String shopId;

    public AddressListPojo(double lat, double lng, String shopId) {
        super();
        this.lat = lat;
        this.lng = lng;
        this.shopId = shopId;
    }

}
