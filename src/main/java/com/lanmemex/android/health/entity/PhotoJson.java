/*
 * Response envelope whose data list holds plain strings next to ResponseResult's code and message;
 * the list is returned as stored.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

/**
 * 上传图片结果：图片地址
 */
public class PhotoJson extends ResponseResult {
    private List<String> data;

    public PhotoJson(int code, String message, List<String> data) {
        super(code, message);
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }
}
