/*
 * Response envelope that pairs ResponseResult's code and message with a list of LiveEntity items
 * in data.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class LiveByIdJson extends ResponseResult {
    private List<LiveEntity> data;

    public LiveByIdJson(int code, String message, List<LiveEntity> data) {
        super(code, message);
        this.data = data;
    }

    public List<LiveEntity> getData() {
        return data;
    }
}
