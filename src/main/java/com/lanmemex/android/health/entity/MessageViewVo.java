/*
 * Serializable record of one message with its creation time and content text, both exposed only
 * through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 配送消息
 */
public class MessageViewVo implements Serializable {
    private String createTime;
    private String content;

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
