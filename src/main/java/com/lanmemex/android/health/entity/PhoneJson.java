/*
 * Wraps one PhoneResult as the data of a ResponseResult, passing status and message to the parent
 * constructor; getData returns the stored PhoneResult unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PhoneJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -2237990787314505809L;
    private PhoneResult data;

    public PhoneJson(int status, String message, PhoneResult data) {
        super(status, message);
        this.data = data;
    }

    public PhoneResult getData() {
        return data;
    }

    public void setData(PhoneResult data) {
        this.data = data;
    }

}
