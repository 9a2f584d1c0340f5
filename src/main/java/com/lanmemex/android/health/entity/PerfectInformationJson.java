/*
 * Wraps one PerfectInformationBean as the data of a ResponseResult, with status and message handed
 * to the parent constructor; getData returns the bean as stored, possibly null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PerfectInformationJson extends ResponseResult implements Serializable{
    private PerfectInformationBean data;

    public PerfectInformationJson(int status, String message, PerfectInformationBean data) {
        super(status, message);
        this.data = data;
    }

    public PerfectInformationBean getData() {
        return data;
    }

    public void setData(PerfectInformationBean data) {
        this.data = data;
    }
}
