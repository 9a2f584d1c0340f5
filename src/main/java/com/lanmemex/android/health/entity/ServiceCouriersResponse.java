/*
 * Holds a list of CourierInfoVo and one Service4sInfo; only the list getter guards against null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 快递配送信息.
 */
public class ServiceCouriersResponse implements Serializable {
    private List<CourierInfoVo> courierInfo;
    private Service4sInfo service4sInfo;

    public List<CourierInfoVo> getCourierInfo() {
        // A null field yields a new empty list on each call, so additions to the returned list are
        // not stored here.
        return courierInfo ==null? new ArrayList<>():courierInfo;
    }

    public void setCourierInfo(List<CourierInfoVo> courierInfo) {
        this.courierInfo = courierInfo;
    }

    public Service4sInfo getService4sInfo() {
        return service4sInfo;
    }

    public void setService4sInfo(Service4sInfo service4sInfo) {
        this.service4sInfo = service4sInfo;
    }
}
