/*
 * Wraps one sex string set by the constructor; same shape as SexPojo.
 */
package com.lanmemex.android.health.entity.pojo;

public class UpdateSexPojo extends BasePojo {
    private String sex;

    public UpdateSexPojo(String sex) {
        this.sex = sex;
    }
}
