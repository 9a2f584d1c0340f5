/*
 * Serializable response carrying one amount, which is kept as a string rather than a number.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PostTakeOutResponse implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
