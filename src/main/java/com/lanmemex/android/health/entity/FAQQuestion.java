/*
 * One FAQ entry with an id, the question text and the reply text. All are read-only here and null
 * until filled from outside.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 常见问题
 */
public class FAQQuestion implements Serializable {
    private String id;
    private String questionContent;
    private String replyContent;

    public String getId() {
        return id;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
