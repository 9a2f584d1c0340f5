/*
 * Paged comment-list request; page values go to PagePojo and itemId picks the item.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 评论列表
 */
public class CommentPojo extends PagePojo {
    private int itemId;

    public CommentPojo(int pageNo, int pageSize, int itemId) {
        super(pageNo, pageSize);
        this.itemId = itemId;
    }
}
