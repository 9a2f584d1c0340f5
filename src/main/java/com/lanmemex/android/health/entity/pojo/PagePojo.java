/*
 * Base for paged requests; subclasses pass page number and size through this constructor, and
 * neither can be read back.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 分页查询
 */
public class PagePojo extends BasePojo {
    private int pageNo;
    private int pageSize;

    public PagePojo(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
