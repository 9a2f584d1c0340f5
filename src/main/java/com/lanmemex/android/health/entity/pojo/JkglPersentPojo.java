/*
 * Request carrying a user id, held here as a String.
 */
package com.lanmemex.android.health.entity.pojo;

public class JkglPersentPojo extends BasePojo {
    private String userId;

    public JkglPersentPojo(String userId) {
        this.userId = userId;
    }
}
