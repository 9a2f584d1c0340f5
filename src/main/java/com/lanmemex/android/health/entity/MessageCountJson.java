/*
 * Wraps one MessageCountBean with the code and message passed up to ResponseResult. The getter
 * returns the stored bean, which may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class MessageCountJson extends ResponseResult implements Serializable {

    private MessageCountBean data;

    public MessageCountJson(int code, String msg, MessageCountBean data) {
        super(code, msg);
        this.data = data;
    }

    public MessageCountBean getData() {
        return data;
    }

    public void setData(MessageCountBean data) {
        this.data = data;
    }

}
