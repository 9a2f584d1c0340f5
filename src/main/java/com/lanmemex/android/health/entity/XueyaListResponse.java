/*
 * One list entry holding high and low health results plus an operation time, all as strings, so
 * numeric comparison needs parsing first.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class XueyaListResponse implements Serializable {
    private String healthResultHigh;
    private String healthResultLow;
    private String opTime;

    public String getHealthResultHigh() {
        return healthResultHigh;
    }

    public String getHealthResultLow() {
        return healthResultLow;
    }

    public String getOpTime() {
        return opTime;
    }
}
