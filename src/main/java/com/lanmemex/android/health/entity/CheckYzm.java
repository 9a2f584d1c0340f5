/*
 * Holds a boolean outcome flag and a reason string. Neither field has a setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CheckYzm implements Serializable {
    private boolean flag;
    private String reason;

    public boolean isFlag() {
        return flag;
    }

    public String getReason() {
        return reason;
    }
}
