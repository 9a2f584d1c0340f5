/*
 * Response wrapper for a list of XinlvListResponse items; code and message go to ResponseResult,
 * and data keeps the list reference as passed, null included.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class XinlvListEntityJson extends ResponseResult implements Serializable {
    private List<XinlvListResponse> data;

    public XinlvListEntityJson(int code, String message, List<XinlvListResponse> data) {
        super(code, message);
        this.data = data;
    }

    public List<XinlvListResponse> getData() {
        return data;
    }

    public void setData(List<XinlvListResponse> data) {
        this.data = data;
    }
}
