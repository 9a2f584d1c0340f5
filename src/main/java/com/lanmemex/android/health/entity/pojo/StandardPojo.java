/*
 * Holds one keyword string, set once through the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class StandardPojo extends BasePojo {
    private String keyword;

    public StandardPojo(String keyword) {
        this.keyword = keyword;
    }
}
