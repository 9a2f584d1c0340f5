/*
 * Response holding an int hasFlag, a description string and a token string. All are read-only here
 * and 0 or null until filled.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ExUserSecurityVaildResponse implements Serializable {
    private int hasFlag;
    private String desc;
    private String token;

    public int getHasFlag() {
        return hasFlag;
    }

    public String getDesc() {
        return desc;
    }

    public String getToken() {
        return token;
    }
}
