/*
 * Paged ranking request adding an int type to the paging of PagePojo.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 排行榜
 */
public class PhbPojo extends PagePojo {
    private int type;

    public PhbPojo(int pageNo, int pageSize, int type) {
        super(pageNo, pageSize);
        this.type = type;
    }
}
