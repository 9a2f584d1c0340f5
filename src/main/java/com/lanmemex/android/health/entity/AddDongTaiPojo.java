/*
 * Request body for publishing a post with text, a picture list and a tag id, on top of whatever
 * BasePojo carries. Its fields are set only through the constructor.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;
import java.util.List;

/**
 * 发布动态
 */
public class AddDongTaiPojo extends BasePojo {
    private String content;
    private List<String> pics;
    private String tagId;

    public AddDongTaiPojo(String content, List<String> pics, String tagId) {
        this.content = content;
        this.pics = pics;
        this.tagId = tagId;
    }
}
