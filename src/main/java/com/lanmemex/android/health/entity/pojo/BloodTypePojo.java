/*
 * Request body carrying a blood type as a free-form string.
 */
package com.lanmemex.android.health.entity.pojo;

public class BloodTypePojo extends BasePojo {
    private String bloodType;

    public BloodTypePojo(String bloodType) {
        this.bloodType = bloodType;
    }
}
