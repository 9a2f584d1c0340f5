/*
 * One list entry pairing a health result with its operation time, both kept as plain strings.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class XinlvListResponse implements Serializable {
    private String healthResult;
    private String opTime;

    public String getHealthResult() {
        return healthResult;
    }

    public String getOpTime() {
        return opTime;
    }
}
