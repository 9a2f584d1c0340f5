/*
 * Request body extending BasePojo with a dynamic id and the comment content. Both are set once in
 * the constructor, and this class has no getters for them.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

/**
 * 评论动态
 */
public class CommentZanPojo extends BasePojo {
    private String dynamicId;
    private String content;

    public CommentZanPojo(String dynamicId, String content) {
        this.dynamicId = dynamicId;
        this.content = content;
    }
}
