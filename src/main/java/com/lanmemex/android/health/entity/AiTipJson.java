/*
 * Pairs ResponseResult's status and message with an AiTipEntity payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AiTipJson extends ResponseResult implements Serializable {

    public AiTipJson(int status, String msg, AiTipEntity data) {
        super(status, msg);
        this.data = data;
    }

    /**
     * Null unless supplied by the constructor or setter.
     */
    private AiTipEntity data;

    public AiTipEntity getData() {
        return data;
    }

    public void setData(AiTipEntity data) {
        this.data = data;
    }
}
