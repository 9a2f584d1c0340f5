/*
 * Generic request body carrying a single string id, set once.
 */
package com.lanmemex.android.health.entity.pojo;

public class BaseIdPojo extends BasePojo {
    private String id;

    public BaseIdPojo(String id) {
        this.id = id;
    }
}
