/*
 * Request body carrying a real name string, set once.
 */
package com.lanmemex.android.health.entity.pojo;

public class RealNamePojo extends BasePojo {
    private String realName;

    public RealNamePojo(String realName) {
        this.realName = realName;
    }
}
