/*
 * Holds a birthday as a string, set only through the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class UpdateBirthdayPojo extends BasePojo {
    private String birthday;

    public UpdateBirthdayPojo(String birthday) {
        this.birthday = birthday;
    }
}
