/*
 * Describes one FAQ chat entry: an avatar URL, a reply, a side marker and a separate faqQuestion;
 * each has a plain getter and setter except headPath, whose getter is null-safe.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * Description：FAQ回复
 */
public class FAQReplyResponse implements Serializable {

    private String headPath;//头像URL
    private FAQQuestion reply;//回复信息
    /**
     * Only 0 and 1 are described; any other value is stored unchanged.
     */
    private int site;//0 左侧回复，1 右侧问题

    private FAQQuestion faqQuestion;

    public FAQQuestion getFaqQuestion() {
        return faqQuestion;
    }

    public void setFaqQuestion(FAQQuestion faqQuestion) {
        this.faqQuestion = faqQuestion;
    }

    public String getHeadPath() {
        // Returns "" in place of null so callers always get a non-null String, while the field
        // itself stays null.
        return headPath == null ? "" : headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public FAQQuestion getReply() {
        return reply;
    }

    public void setReply(FAQQuestion reply) {
        this.reply = reply;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }
}
