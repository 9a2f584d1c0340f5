/*
 * Holds a status number and a message, both set once in the constructor; getMessage returns the
 * text.
 */
package com.lanmemex.android.health.entity;

/**
 * 问诊状态消息：0 开始 1 结束
 */
public class TopicStatus {
    private int status;
    private String message;

    public TopicStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
