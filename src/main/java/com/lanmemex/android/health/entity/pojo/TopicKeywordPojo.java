/*
 * Adds a keyword to the paging values, which are passed to super before it is stored.
 */
package com.lanmemex.android.health.entity.pojo;

public class TopicKeywordPojo extends PagePojo {
    private String keyword;

    public TopicKeywordPojo(int pageNo, int pageSize, String keyword) {
        super(pageNo, pageSize);
        this.keyword = keyword;
    }
}
