/*
 * Requests one topic's details by topic id, together with its read flag. Both are set by the
 * constructor and can be changed through the accessors.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：查询话题详情
 */
public class TopicDetailPojo extends BasePojo implements Serializable{
    //话题id
    private String topicId;
    //是否已读（0：未读 1：已读）
    private int isRead;

    /**
     * For example, new TopicDetailPojo("5", 1) asks for topic "5" with the read flag set to 1.
     */
    public TopicDetailPojo(String topicId, int isRead) {
        this.topicId = topicId;
        this.isRead = isRead;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
