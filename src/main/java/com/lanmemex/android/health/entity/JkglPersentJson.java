/*
 * Wraps a single JkjhPresent payload with the code and message passed up to ResponseResult. The
 * payload type is JkjhPresent, not the JkglPersent class from this package.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class JkglPersentJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = 2855448020250645252L;
    private JkjhPresent data;

    public JkglPersentJson(int Code, String Message, JkjhPresent data) {
        super(Code, Message);
        this.data = data;
    }

    public JkjhPresent getData() {
        return data;
    }

    public void setData(JkjhPresent data) {
        this.data = data;
    }
}
