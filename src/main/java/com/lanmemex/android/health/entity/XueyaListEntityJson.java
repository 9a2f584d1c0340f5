/*
 * Wraps a list of XueyaListResponse items as data; code and message are forwarded to the
 * ResponseResult constructor, and the list is stored by reference.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class XueyaListEntityJson extends ResponseResult implements Serializable {
    private List<XueyaListResponse> data;

    public XueyaListEntityJson(int code, String message, List<XueyaListResponse> data) {
        super(code, message);
        this.data = data;
    }

    public List<XueyaListResponse> getData() {
        return data;
    }

    public void setData(List<XueyaListResponse> data) {
        this.data = data;
    }
}
