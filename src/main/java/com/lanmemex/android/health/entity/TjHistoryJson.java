/*
 * List counterpart of TjDetailJson: the data is a list of AddBlPojo records. State and message are
 * forwarded to ResponseResult, the list is kept by reference, and the fixed serialVersionUID pins
 * the serialized form.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.AddBlPojo;

import java.io.Serializable;
import java.util.List;

/**
 * 体检项目历史数据
 */
public class TjHistoryJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -76546512035475975L;

    private List<AddBlPojo> data;

    public TjHistoryJson(int state, String message, List<AddBlPojo> data) {
        super(state, message);
        this.data = data;
    }

    public List<AddBlPojo> getData() {
        return data;
    }

    public void setData(List<AddBlPojo> data) {
        this.data = data;
    }
}
