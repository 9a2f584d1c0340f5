/*
 * Paged news request that keeps its own page fields instead of extending PagePojo; categoryId sits
 * between pageNo and pageSize in the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class NewsPojo extends BasePojo {
    private int pageNo;
    private String categoryId;
    private int pageSize;

    public NewsPojo(int pageNo, String categoryId, int pageSize) {
        this.pageNo = pageNo;
        this.categoryId = categoryId;
        this.pageSize = pageSize;
    }
}
