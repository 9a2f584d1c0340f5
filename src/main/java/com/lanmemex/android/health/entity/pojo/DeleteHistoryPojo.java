/*
 * Request naming one history record to delete by string id.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 删除历史记录
 */
public class DeleteHistoryPojo extends BasePojo {
    private String historyId;

    public DeleteHistoryPojo(String historyId) {
        this.historyId = historyId;
    }
}
