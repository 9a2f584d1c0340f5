/*
 * Request body carrying height as a whole-number int.
 */
package com.lanmemex.android.health.entity.pojo;

public class HeightPojo extends BasePojo {
    private int height;

    public HeightPojo(int height) {
        this.height = height;
    }
}
