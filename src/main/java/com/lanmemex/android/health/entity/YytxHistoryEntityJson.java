/*
 * Response wrapper that hands code and message to ResponseResult and keeps a list of PillsItemOut
 * records in data, stored by reference and exposed through a plain getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class YytxHistoryEntityJson extends ResponseResult implements Serializable {
    private List<PillsItemOut> data;//	array of json object

    public YytxHistoryEntityJson(int code, String message, List<PillsItemOut> data) {
        super(code, message);
        this.data = data;
    }

    public List<PillsItemOut> getData() {
        return data;
    }

    public void setData(List<PillsItemOut> data) {
        this.data = data;
    }

}
