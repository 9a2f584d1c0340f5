/*
 * Response wrapper pairing ResponseResult's code and message with one replyList object; the
 * argument named listText is what gets stored into data.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CommentJson extends ResponseResult implements Serializable {
    private replyList data;

    public CommentJson(int code, String message, replyList listText) {
        super(code, message);
        this.data = listText;
    }

    public replyList getData() {
        return data;
    }

    public void setData(replyList listText) {
        this.data = listText;
    }
}
