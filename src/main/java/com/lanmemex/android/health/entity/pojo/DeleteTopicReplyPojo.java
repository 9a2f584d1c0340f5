/*
 * Request naming one topic reply to delete by string id.
 */
package com.lanmemex.android.health.entity.pojo;

public class DeleteTopicReplyPojo extends BasePojo {
    private String topicReplyId;

    public DeleteTopicReplyPojo(String topicReplyId) {
        this.topicReplyId = topicReplyId;
    }
}
