/*
 * Holds one service id string, set only through the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class ServiceDetailPojo extends BasePojo {
    private String serviceId;

    public ServiceDetailPojo(String serviceId) {
        this.serviceId = serviceId;
    }
}
