/*
 * Request pairing a topic id with comment text; both are Strings, so argument order matters.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 评论话题
 */
public class CommentTopicPojo extends BasePojo {
    private String topicId;
    private String content;

    public CommentTopicPojo(String topicId, String content) {
        this.topicId = topicId;
        this.content = content;
    }
}
