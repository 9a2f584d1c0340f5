/*
 * Holds a single search keyword, set once through the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class SearchPojo extends BasePojo {
    private String keyword;

    public SearchPojo(String keyword) {
        this.keyword = keyword;
    }
}
