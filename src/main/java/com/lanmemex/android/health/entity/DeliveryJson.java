/*
 * Response wrapper pairing ResponseResult's code and message with a list of MessageViewVo; getData
 * returns the stored list unchanged, so it may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 物流
 */
public class DeliveryJson extends ResponseResult implements Serializable {

    private List<MessageViewVo> data;

    public DeliveryJson(int code, String message, List<MessageViewVo> data) {
        super(code, message);
        this.data = data;
    }

    public List<MessageViewVo> getData() {
        return data;
    }

    public void setData(List<MessageViewVo> data) {
        this.data = data;
    }
}
