/*
 * Asks for step-counter history for the given op_time string. The constructor sets it, and the
 * accessors read or replace it.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 归属于体质健康下的计步器 获取每天的步数，时间Model
 */
public class StepHistoryPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = 3169787845964815931L;

    private String op_time;

    public StepHistoryPojo(String op_time) {
        this.op_time = op_time;
    }

    public String getOp_time() {
        return op_time;
    }

    public void setOp_time(String op_time) {
        this.op_time = op_time;
    }
}
