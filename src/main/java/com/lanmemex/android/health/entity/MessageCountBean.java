/*
 * Holds six independent message counters: topic, dynamic, payattention, assess, remind and
 * orderAccess. There is no constructor, so every counter starts at zero and is filled only through
 * its setter. An unset counter therefore reads as zero rather than as missing. Nothing here totals
 * or limits the counters, so negative values are kept as given. It serves as the payload of
 * MessageCountJson.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class MessageCountBean implements Serializable{
    private int topicCount;
    private int dynamicCount;
    private int payattentionCount;
    private int assessCount;
    private int remindCount;
    private int orderAccessCount;

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getPayattentionCount() {
        return payattentionCount;
    }

    public void setPayattentionCount(int payattentionCount) {
        this.payattentionCount = payattentionCount;
    }

    public int getAssessCount() {
        return assessCount;
    }

    public void setAssessCount(int assessCount) {
        this.assessCount = assessCount;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int getOrderAccessCount() {
        return orderAccessCount;
    }

    public void setOrderAccessCount(int orderAccessCount) {
        this.orderAccessCount = orderAccessCount;
    }
}
