/*
 * Serializable region record with id, code and name plus the ids of its parent province and city,
 * each with a getter and setter. The parent ids start as empty strings, not null, so calling
 * equals on them cannot throw unless a setter later stores null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 省市区（字段名同地区服务返回的键）
 */
public class AreaEntity implements Serializable {
    private String Id;
    private String Code;
    private String Name;
    private String ProvinceId = "";    // 所属省（省级为空串，getProvinceList 按空串查）
    private String CityId = "";    // 所属市

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String ProvinceId) {
        this.ProvinceId = ProvinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }
}
