/*
 * Response wrapper whose data is a single XzsEntity; code and message are handed to the
 * ResponseResult constructor, and data may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class XzsJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -4486578978716517495L;
    private XzsEntity data;

    public XzsJson(int code, String message, XzsEntity data) {
        super(code, message);
        this.data = data;
    }

    public XzsEntity getData() {
        return data;
    }

    public void setData(XzsEntity data) {
        this.data = data;
    }
}
