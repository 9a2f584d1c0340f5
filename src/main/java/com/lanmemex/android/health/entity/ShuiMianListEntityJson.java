/*
 * Response wrapper whose payload is a list of ShuiMianListResponse records. State and message are
 * handed to ResponseResult, and the list is stored exactly as given, which may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 全部睡眠数据
 */
public class ShuiMianListEntityJson extends ResponseResult implements Serializable {

    private List<ShuiMianListResponse> data;

    public ShuiMianListEntityJson(int state, String message, List<ShuiMianListResponse> data) {
        super(state, message);
        this.data = data;
    }

    public List<ShuiMianListResponse> getData() {
        return data;
    }

    public void setData(List<ShuiMianListResponse> data) {
        this.data = data;
    }
}
