/*
 * Request object extending BasePojo that holds one user id, set at construction.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

public class JkjhPojo extends BasePojo {
    private String userId;

    public JkjhPojo(String userId) {
        this.userId = userId;
    }
}
