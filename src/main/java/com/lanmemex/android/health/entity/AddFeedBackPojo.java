/*
 * Request body holding feedback content and contact text, set once through the constructor on top
 * of BasePojo.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

/**
 * 意见反馈
 */
public class AddFeedBackPojo extends BasePojo {
    private String content;
    private String contact;

    public AddFeedBackPojo(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }
}
