/*
 * Response wrapper carrying one RemindDetailResponse as data, after passing code and message to
 * the ResponseResult constructor.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class YytxDetailEntityJson extends ResponseResult implements Serializable {
    private RemindDetailResponse data;

    public YytxDetailEntityJson(int code, String message, RemindDetailResponse data) {
        super(code, message);
        this.data = data;
    }

    public RemindDetailResponse getData() {
        return data;
    }

    public void setData(RemindDetailResponse data) {
        this.data = data;
    }
}
