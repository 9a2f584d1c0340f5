/*
 * Response wrapper holding a list of TopicDetail items, with code and message passed to the parent
 * class constructor.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class TopicDetailJson extends ResponseResult {
    private List<TopicDetail> data;

    public TopicDetailJson(int code, String message, List<TopicDetail> data) {
        super(code, message);
        this.data = data;
    }

    public List<TopicDetail> getData() {
        return data;
    }
}
