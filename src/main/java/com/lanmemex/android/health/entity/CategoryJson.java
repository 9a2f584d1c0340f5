/*
 * Response wrapper that passes code and message to ResponseResult and holds a list of Category
 * items as its payload.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class CategoryJson extends ResponseResult {
    private List<Category> data;

    public CategoryJson(int code, String message, List<Category> data) {
        super(code, message);
        this.data = data;
    }

    public List<Category> getData() {
        return data;
    }
}
