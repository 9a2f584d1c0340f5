/*
 * Request body carrying one phone number as a string.
 */
package com.lanmemex.android.health.entity.pojo;

public class PhonePojo extends BasePojo {
    private String phone;

    public PhonePojo(String phone) {
        this.phone = phone;
    }
}
