/*
 * Paged topic request whose user id is a boxed Long, so it may be null.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 我的话题
 */
public class NewMyTopicPojo extends PagePojo {
    private Long userId;

    public NewMyTopicPojo(int pageNo, int pageSize, Long userId) {
        super(pageNo, pageSize);
        this.userId = userId;
    }
}
