/*
 * Response wrapper that passes code and message to ResponseResult and carries a boolean payload,
 * read through isData.
 */
package com.lanmemex.android.health.entity;

public class JiankangDataIsOnJson extends ResponseResult {
    private boolean data;

    public JiankangDataIsOnJson(int code, String message, boolean data) {
        super(code, message);
        this.data = data;
    }

    public boolean isData() {
        return data;
    }
}
