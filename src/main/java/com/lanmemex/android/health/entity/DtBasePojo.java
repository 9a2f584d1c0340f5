/*
 * Paged request in which the page number and size go to PagePojo and a search keyword is stored
 * here.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.PagePojo;

/**
 * 动态列表
 */
public class DtBasePojo extends PagePojo {
    private String keyword;

    public DtBasePojo(int pageNo, int pageSize, String keyword) {
        super(pageNo, pageSize);
        this.keyword = keyword;
    }
}
