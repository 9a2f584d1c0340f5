/*
 * Service-point search combining a keyword, coordinates, and city, region and brand filters.
 * Latitude precedes longitude in the constructor, and both are doubles, so swapping them still
 * compiles.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 查找服务点
 */
public class Find4sPojo extends BasePojo {
    private String keyword;
    private double latitude;
    private double longitude;
    private String city;
    private String region;
    private String brand;

    public Find4sPojo(String keyword, double latitude, double longitude, String city, String region, String brand) {
        this.keyword = keyword;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.region = region;
        this.brand = brand;
    }
}
