/*
 * Holds two counters, dynamicCount and topicCount. The constructor sets both together, and each
 * can then be changed on its own; MessageCountBean carries the same two along with four more.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class MessageCount implements Serializable {

    private int dynamicCount;
    private int topicCount;

    public MessageCount(int dynamicCount, int topicCount) {
        this.dynamicCount = dynamicCount;
        this.topicCount = topicCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

}
