/*
 * Wraps a single sex string that is set once by the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class SexPojo extends BasePojo {
    private String sex;

    public SexPojo(String sex) {
        this.sex = sex;
    }
}
