/*
 * Response wrapper like the history one, except that its data list holds RemindCalenderOut
 * records; code and message go to ResponseResult and the list is kept by reference.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class YytxRemindCalenderEntityJson extends ResponseResult implements Serializable {
    private List<RemindCalenderOut> data;//	array of json object

    public YytxRemindCalenderEntityJson(int code, String message, List<RemindCalenderOut> data) {
        super(code, message);
        this.data = data;
    }

    public List<RemindCalenderOut> getData() {
        return data;
    }

    public void setData(List<RemindCalenderOut> data) {
        this.data = data;
    }

}
