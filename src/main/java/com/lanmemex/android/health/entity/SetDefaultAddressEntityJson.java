/*
 * Attaches a SetDefaultAddressResponse payload to the status and message passed to ResponseResult,
 * storing it as given so getData may return null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class SetDefaultAddressEntityJson extends ResponseResult implements Serializable {

    private SetDefaultAddressResponse data;

    public SetDefaultAddressEntityJson(int status, String msg, SetDefaultAddressResponse data) {
        super(status, msg);
        this.data = data;
    }

    public SetDefaultAddressResponse getData() {
        return data;
    }

    public void setData(SetDefaultAddressResponse data) {
        this.data = data;
    }
}
