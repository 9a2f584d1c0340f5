/*
 * Request body carrying a birthday as an unparsed string.
 */
package com.lanmemex.android.health.entity.pojo;

public class BirthdayPojo extends BasePojo {
    private String birthday;

    public BirthdayPojo(String birthday) {
        this.birthday = birthday;
    }
}
