/*
 * Response envelope whose data is a String array, returned as stored rather than copied.
 */
package com.lanmemex.android.health.entity;

public class SmkEntityJson extends ResponseResult {
    private String[] data;

    public SmkEntityJson(int code, String message, String[] data) {
        super(code, message);
        this.data = data;
    }

    public String[] getData() {
        return data;
    }
}
