/*
 * Request naming the topic to close by string id.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 关闭话题
 */
public class CloseTopicPojo extends BasePojo {
    private String topicId;

    public CloseTopicPojo(String topicId) {
        this.topicId = topicId;
    }
}
