/*
 * Checkup data request carrying the whole payload as one string.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 体检数据
 */
public class PhysicalPojo extends BasePojo {
    private String physicalData;

    public PhysicalPojo(String physicalData) {
        this.physicalData = physicalData;
    }
}
