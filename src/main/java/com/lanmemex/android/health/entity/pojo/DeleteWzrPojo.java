/*
 * Delete request carrying a single string id, set once.
 */
package com.lanmemex.android.health.entity.pojo;

public class DeleteWzrPojo extends BasePojo {
    private String id;

    public DeleteWzrPojo(String id) {
        this.id = id;
    }
}
