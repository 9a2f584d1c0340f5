/*
 * Pairs ResponseResult's status and message with a FAQIndexResponse payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AiMainQuestionJson extends ResponseResult implements Serializable {

    public AiMainQuestionJson(int status, String msg, FAQIndexResponse data) {
        super(status, msg);
        this.data = data;
    }

    private FAQIndexResponse data;

    /**
     * Returns the payload unchanged, null included.
     */
    public FAQIndexResponse getData() {
        return data;
    }

    public void setData(FAQIndexResponse data) {
        this.data = data;
    }
}
