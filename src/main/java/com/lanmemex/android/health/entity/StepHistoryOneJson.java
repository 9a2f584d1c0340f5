/*
 * Single-record counterpart of StepHistoryJson. It carries one StepHistory rather than a list,
 * with state and message handed to ResponseResult.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 一天的步数历史
 */
public class StepHistoryOneJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = -2695017617766457528L;

    private StepHistory data;

    public StepHistoryOneJson(int state, String message, StepHistory data) {
        super(state, message);
        this.data = data;
    }

    public StepHistory getData() {
        return data;
    }

    public void setData(StepHistory data) {
        this.data = data;
    }

}
