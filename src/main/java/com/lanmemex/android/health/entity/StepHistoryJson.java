/*
 * Response wrapper carrying a list of StepHistory records as data. State and message are passed to
 * ResponseResult, and the list is kept by reference, so getData returns the caller's own list.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 步数历史
 */
public class StepHistoryJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = 6784815220569342316L;

    private List<StepHistory> data;

    public StepHistoryJson(int state, String message, List<StepHistory> data) {
        super(state, message);
        this.data = data;
    }

    public List<StepHistory> getData() {
        return data;
    }

    public void setData(List<StepHistory> data) {
        this.data = data;
    }
}
