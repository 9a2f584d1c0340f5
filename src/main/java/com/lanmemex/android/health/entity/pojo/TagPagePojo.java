/*
 * Adds one tag id to the paging values, which go to the PagePojo constructor first.
 */
package com.lanmemex.android.health.entity.pojo;

public class TagPagePojo extends PagePojo {
    private String tagId;

    public TagPagePojo(int pageNo, int pageSize, String tagId) {
        super(pageNo, pageSize);
        this.tagId = tagId;
    }
}
