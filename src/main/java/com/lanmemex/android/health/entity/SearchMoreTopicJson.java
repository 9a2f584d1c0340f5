/*
 * Response envelope that pairs ResponseResult's code and message with a list of TopicDetail
 * entries in data, returned as stored.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class SearchMoreTopicJson extends ResponseResult {
    private List<TopicDetail> data;

    public SearchMoreTopicJson(int code, String message, List<TopicDetail> data) {
        super(code, message);
        this.data = data;
    }

    public List<TopicDetail> getData() {
        return data;
    }
}
