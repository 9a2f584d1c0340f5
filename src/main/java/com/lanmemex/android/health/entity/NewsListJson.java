/*
 * Response envelope that pairs ResponseResult's code and message with a list of News articles in
 * data.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class NewsListJson extends ResponseResult {
    private List<News> data;

    public NewsListJson(int code, String message, List<News> data) {
        super(code, message);
        this.data = data;
    }

    public List<News> getData() {
        return data;
    }
}
