/*
 * Holds one comment id string, fixed at construction.
 */
package com.lanmemex.android.health.entity.pojo;

public class ZanCommentPojo extends BasePojo {
    private String commentId;

    public ZanCommentPojo(String commentId) {
        this.commentId = commentId;
    }
}
