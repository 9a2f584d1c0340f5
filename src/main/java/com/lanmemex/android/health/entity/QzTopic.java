/*
 * Holds two TopicDetail lists, set together by the constructor, whose getters turn a null field
 * into a new empty ArrayList.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QzTopic implements Serializable{

	private static final long serialVersionUID = 1542303431901153937L;
    private List<TopicDetail> topTopics;
    private List<TopicDetail> topics;

    public QzTopic(List<TopicDetail> topTopics, List<TopicDetail> topics) {
        this.topTopics = topTopics;
        this.topics = topics;
    }

    public List<TopicDetail> getTopTopics() {
        // When the field is null each call builds a separate empty list, so adding to the returned
        // list stores nothing in this object.
        return topTopics==null?new ArrayList<>():topTopics;
    }

    public void setTopTopics(List<TopicDetail> topTopics) {
        this.topTopics = topTopics;
    }

    public List<TopicDetail> getTopics() {
        return topics==null?new ArrayList<>():topics;
    }

    public void setTopics(List<TopicDetail> topics) {
        this.topics = topics;
    }
}
