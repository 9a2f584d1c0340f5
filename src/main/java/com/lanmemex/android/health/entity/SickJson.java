/*
 * Response envelope that pairs ResponseResult's code and message with a list of Sick records in
 * data.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class SickJson extends ResponseResult {
    private List<Sick> data;

    public SickJson(int code, String message, List<Sick> data) {
        super(code, message);
        this.data = data;
    }

    public List<Sick> getData() {
        return data;
    }
}
