/*
 * Wraps a list of TagBean items with the code and message that the constructor hands to the parent
 * class.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class TagJson extends ResponseResult {
    private List<TagBean> data;

    public TagJson(int code, String message, List<TagBean> data) {
        super(code, message);
        this.data = data;
    }

    public List<TagBean> getData() {
        return data;
    }
}
