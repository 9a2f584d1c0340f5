/*
 * Pairs ResponseResult's status and message with an AddressListResponse payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AddressListEntityJson extends ResponseResult implements Serializable {

    public AddressListEntityJson(int status, String msg, AddressListResponse data) {
        super(status, msg);
        this.data = data;
    }

    /**
     * Set only by the constructor or setData; null is kept as is.
     */
    private AddressListResponse data;

    public AddressListResponse getData() {
        return data;
    }

    public void setData(AddressListResponse data) {
        this.data = data;
    }
}
