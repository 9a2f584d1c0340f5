/*
 * State with a code string and an open flag. getOpen and isOpen both return the same field, and
 * setOpen changes it.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class JkglState implements Serializable {
    private String code;
    private boolean open;

    public String getCode() {
        return code;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
