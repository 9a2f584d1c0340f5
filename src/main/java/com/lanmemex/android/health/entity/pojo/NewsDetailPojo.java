/*
 * Request naming one news item by string id.
 */
package com.lanmemex.android.health.entity.pojo;

public class NewsDetailPojo extends BasePojo {
    private String newsId;

    public NewsDetailPojo(String newsId) {
        this.newsId = newsId;
    }
}
