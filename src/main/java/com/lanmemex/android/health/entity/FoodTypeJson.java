/*
 * Response wrapper that passes code and message to ResponseResult and holds a list of FoodType
 * items.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class FoodTypeJson extends ResponseResult {
    private List<FoodType> data;

    public FoodTypeJson(int code, String message, List<FoodType> data) {
        super(code, message);
        this.data = data;
    }

    public List<FoodType> getData() {
        return data;
    }
}
