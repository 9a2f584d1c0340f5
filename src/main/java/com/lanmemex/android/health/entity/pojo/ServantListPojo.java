/*
 * Holds one user id string, fixed at construction; nothing reads it back out.
 */
package com.lanmemex.android.health.entity.pojo;

public class ServantListPojo extends BasePojo {
    private String userId;

    public ServantListPojo(String userId) {
        this.userId = userId;
    }
}
