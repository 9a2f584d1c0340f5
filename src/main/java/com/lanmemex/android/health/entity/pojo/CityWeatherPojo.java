/*
 * Weather request that identifies the place by city name only.
 */
package com.lanmemex.android.health.entity.pojo;

public class CityWeatherPojo extends BasePojo {
    private String cityName;

    public CityWeatherPojo(String cityName) {
        this.cityName = cityName;
    }
}
