/*
 * Wraps a SevenDayEntity payload with the status and message passed to ResponseResult; it is kept
 * as given and getData may return null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 测量结果entity的json
 */
public class SevenDayJson extends ResponseResult implements Serializable{
    private SevenDayEntity data;

    public SevenDayJson(int status, String msg, SevenDayEntity data) {
        super(status, msg);
        this.data = data;
    }

    public SevenDayEntity getData() {
        return data;
    }

    public void setData(SevenDayEntity data) {
        this.data = data;
    }
}
