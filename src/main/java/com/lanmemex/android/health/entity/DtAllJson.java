/*
 * Wraps a list of DongTai as the data payload of a response; ret and msg go to the ResponseResult
 * constructor, and the list is returned as stored, possibly null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DtAllJson extends ResponseResult implements Serializable {
    private List<DongTai> data;

    public DtAllJson(int ret, String msg, List<DongTai> data) {
        super(ret, msg);
        this.data = data;
    }

    public List<DongTai> getData() {
        return data;
    }

    public void setData(List<DongTai> data) {
        this.data = data;
    }
}
