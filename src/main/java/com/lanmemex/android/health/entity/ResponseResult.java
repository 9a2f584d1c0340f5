/*
 * Base response envelope holding a numeric code and a message; subclasses add a typed data field
 * and reuse isSuccess.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 接口返回结果：code 为 0 表示成功
 */
public class ResponseResult implements Serializable {
    private int code;
    private String message;

    public ResponseResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Any nonzero code, for example 1 or -1, counts as failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
