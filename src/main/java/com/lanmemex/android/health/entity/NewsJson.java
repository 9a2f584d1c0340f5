/*
 * Wraps one News payload with the code and message handed to ResponseResult, and declares a fixed
 * serialVersionUID.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class NewsJson extends ResponseResult implements Serializable {
    private static final long serialVersionUID = 8924769730510989444L;
    private News data;

    public NewsJson(int Code, String Message, News data) {
        super(Code, Message);
        this.data = data;
    }

    public News getData() {
        return data;
    }

    public void setData(News data) {
        this.data = data;
    }
}
