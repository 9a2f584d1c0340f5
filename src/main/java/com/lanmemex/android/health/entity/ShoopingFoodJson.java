/*
 * Response envelope that pairs ResponseResult's code and message with a list of Goods in data.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class ShoopingFoodJson extends ResponseResult {
    private List<Goods> data;

    public ShoopingFoodJson(int code, String message, List<Goods> data) {
        super(code, message);
        this.data = data;
    }

    public List<Goods> getData() {
        return data;
    }
}
