/*
 * Attaches a ServiceCouriersResponse payload to the status and message passed to ResponseResult;
 * the payload is kept as given and getData may return null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 用户快递员信息(商城订单).json
 */

public class ServantListJson extends ResponseResult implements Serializable {
    private ServiceCouriersResponse data;

    public ServantListJson(int status, String msg, ServiceCouriersResponse data) {
        super(status, msg);
        this.data = data;
    }

    public ServiceCouriersResponse getData() {
        return data;
    }

    public void setData(ServiceCouriersResponse data) {
        this.data = data;
    }
}
