/*
 * Wraps one JksjData payload with the code and message passed up to ResponseResult. The payload is
 * returned exactly as stored, so it may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class JksjDataJson extends ResponseResult implements Serializable {
    private JksjData data;

    public JksjDataJson(int Code, String Message, JksjData data) {
        super(Code, Message);
        this.data = data;
    }

    public JksjData getData() {
        return data;
    }

    public void setData(JksjData data) {
        this.data = data;
    }
}
