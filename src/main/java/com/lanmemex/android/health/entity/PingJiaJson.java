/*
 * Wraps a list of PingJia as the data of a ResponseResult; the list is kept as given, and getData
 * returns it unchanged, null included.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class PingJiaJson extends ResponseResult implements Serializable{


    private static final long serialVersionUID = -6587494622515685963L;
    private List<PingJia> data;

    public PingJiaJson(int status, String message, List<PingJia> data) {
        super(status, message);
        this.data = data;
    }

    public List<PingJia> getData() {
        return data;
    }

    public void setData(List<PingJia> data) {
        this.data = data;
    }



}
