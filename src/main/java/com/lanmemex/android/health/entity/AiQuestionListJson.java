/*
 * Pairs ResponseResult's status and message with a list of FAQReplyResponse items.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class AiQuestionListJson extends ResponseResult implements Serializable {

    public AiQuestionListJson(int status, String msg, List<FAQReplyResponse> data) {
        super(status, msg);
        this.data = data;
    }

    /**
     * Stored by reference; null stays null since no empty-list default is applied.
     */
    private List<FAQReplyResponse> data;

    public List<FAQReplyResponse> getData() {
        return data;
    }

    public void setData(List<FAQReplyResponse> data) {
        this.data = data;
    }
}
