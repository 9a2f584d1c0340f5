/*
 * Response wrapper carrying one SickDetail as its payload, with state and message passed to
 * ResponseResult. The explicit serialVersionUID keeps the serialized form readable as long as it
 * stays unchanged.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 根据疾病id查询疾病详情
 *
 */
public class SickDetailJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -4839123142052457727L;

    private SickDetail data;


    public SickDetailJson(int state, String message, SickDetail data) {
        super(state, message);
        this.data = data;
    }

    public SickDetail getData() {
        return data;
    }

    public void setData(SickDetail data) {
        this.data = data;
    }
}
