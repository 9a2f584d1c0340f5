/*
 * Wraps a list of withdrawal entries as a response: code and message go to the ResponseResult
 * constructor, and data keeps the given list reference.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class WithdrawRecordListJson extends ResponseResult implements Serializable {

    private List<WithdrawRecordItem> data;

    public WithdrawRecordListJson(int code, String message, List<WithdrawRecordItem> data) {
        super(code, message);
        this.data = data;
    }

    public List<WithdrawRecordItem> getData() {
        return data;
    }

    public void setData(List<WithdrawRecordItem> data) {
        this.data = data;
    }
}
