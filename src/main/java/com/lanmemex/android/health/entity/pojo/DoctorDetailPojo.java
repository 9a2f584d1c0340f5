/*
 * Doctor detail request keyed by a numeric doctor id.
 */
package com.lanmemex.android.health.entity.pojo;

public class DoctorDetailPojo extends BasePojo {
    private int doctorId;

    public DoctorDetailPojo(int doctorId) {
        this.doctorId = doctorId;
    }
}
