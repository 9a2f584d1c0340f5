/*
 * Request body extending BasePojo with a topic id and a reply id. Both are fixed by the
 * constructor, and this class has no getters for them.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

/**
 * 删除话题回复
 */
public class DeleteReplyPojo extends BasePojo {
    private String topicId;
    private String replyId;

    public DeleteReplyPojo(String topicId, String replyId) {
        this.topicId = topicId;
        this.replyId = replyId;
    }
}
