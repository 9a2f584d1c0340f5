/*
 * Fetch request carrying a single string id, set once.
 */
package com.lanmemex.android.health.entity.pojo;

public class GetWzrPojo extends BasePojo {
    private String id;

    public GetWzrPojo(String id) {
        this.id = id;
    }
}
