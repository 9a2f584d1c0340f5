/*
 * Serializable response holding one desc string, readable only through its getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class SetPayPwdResponse implements Serializable {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
