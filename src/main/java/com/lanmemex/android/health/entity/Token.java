/*
 * Token string plus a boxed Integer uid, which can be null, unlike a primitive int.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class Token implements Serializable {
    private String token;
    private Integer uid;

    public String getToken() {
        return token;
    }

    public Integer getUid() {
        return uid;
    }
}
