/*
 * Wraps one Phb as the data of a ResponseResult. getData itself can return null, unlike the
 * null-guarded getters inside Phb.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PhbEntityJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = 4689062299937880735L;
    private Phb data;

    public PhbEntityJson(int status, String message, Phb data) {
        super(status, message);
        this.data = data;
    }

    public Phb getData() {
        return data;
    }

    public void setData(Phb data) {
        this.data = data;
    }
}
