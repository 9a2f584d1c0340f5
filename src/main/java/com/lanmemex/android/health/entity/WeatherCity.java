/*
 * City entry with province and city names and a pinyin string, the only field a caller can replace
 * through a setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class WeatherCity implements Serializable {
    private String province;
    private String city;
    private String pinyin;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
