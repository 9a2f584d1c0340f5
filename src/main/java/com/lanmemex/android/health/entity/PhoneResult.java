/*
 * Serializable result with one boolean, exist, which reads false when unset.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PhoneResult implements Serializable {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
