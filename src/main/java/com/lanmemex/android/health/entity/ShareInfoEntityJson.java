/*
 * Wraps a share-statistics response. The state and message go to the ResponseResult constructor,
 * and the ShareInfoResponse payload is kept here for getData.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 统计分享信息
 *
 */
public class ShareInfoEntityJson extends ResponseResult implements Serializable {

    private ShareInfoResponse data;

    public ShareInfoEntityJson(int state, String message, ShareInfoResponse data) {
        super(state, message);
        this.data = data;
    }

    public ShareInfoResponse getData() {
        return data;
    }

    public void setData(ShareInfoResponse data) {
        this.data = data;
    }
}
