/*
 * Pairs a day count with one ServicePackage; days stays 0 and servicePackage null until the
 * setters run, since no constructor sets them.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 个人中我的套餐.
 */
public class ServicePackageUser implements Serializable {
    private int days;
    private ServicePackage servicePackage;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public ServicePackage getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(ServicePackage servicePackage) {
        this.servicePackage = servicePackage;
    }
}
