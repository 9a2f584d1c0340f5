/*
 * Serializable list item with a health result, a result message and an operation time, all strings
 * exposed only through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ShuiMianListResponse implements Serializable {
    private String healthResult;
    private String resultMsg;
    private String opTime;

    public String getHealthResult() {
        return healthResult;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getOpTime() {
        return opTime;
    }
}
