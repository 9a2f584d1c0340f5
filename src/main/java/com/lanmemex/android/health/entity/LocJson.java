/*
 * Response envelope that pairs ResponseResult's code and message with a list of ProvinceModel
 * entries in data.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class LocJson extends ResponseResult {
    private List<ProvinceModel> data;

    public LocJson(int code, String message, List<ProvinceModel> data) {
        super(code, message);
        this.data = data;
    }

    public List<ProvinceModel> getData() {
        return data;
    }
}
