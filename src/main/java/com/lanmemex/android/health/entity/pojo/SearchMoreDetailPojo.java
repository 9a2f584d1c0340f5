/*
 * Paged search-detail request adding a keyword string to the page number and size of PagePojo.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 搜索详情列表
 */
public class SearchMoreDetailPojo extends PagePojo {
    private String keyword;

    public SearchMoreDetailPojo(int pageNo, int pageSize, String keyword) {
        super(pageNo, pageSize);
        this.keyword = keyword;
    }
}
