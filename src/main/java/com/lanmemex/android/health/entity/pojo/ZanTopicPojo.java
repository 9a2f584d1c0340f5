/*
 * Serializable holder for a topic id and an int isSupport value, both set through the constructor
 * and changed through plain getters and setters.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class ZanTopicPojo extends BasePojo implements Serializable {
    /**
     * Fixed serialization version, so serialized instances stay readable while the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 441254478095747239L;
    /**
     * 点赞的话题的id
     */
    private String topicId;
    private int isSupport;

    public ZanTopicPojo(String topicId, int isSupport) {
        this.topicId = topicId;
        this.isSupport = isSupport;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
