/*
 * Response wrapper that passes code and message to ResponseResult and adds a boolean payload, read
 * through isData.
 */
package com.lanmemex.android.health.entity;

public class FriendBindJson extends ResponseResult {
    private boolean data;

    public FriendBindJson(int code, String message, boolean data) {
        super(code, message);
        this.data = data;
    }

    public boolean isData() {
        return data;
    }
}
