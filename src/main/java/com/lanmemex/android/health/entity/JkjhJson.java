/*
 * Carries a list of JkjhCurrent entries together with the code and message given to
 * ResponseResult. No serialVersionUID is declared, so Java derives one from the class shape.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class JkjhJson extends ResponseResult implements Serializable {

    private List<JkjhCurrent> data;

    public JkjhJson(int Code, String Message, List<JkjhCurrent> data) {
        super(Code, Message);
        this.data = data;
    }

    public List<JkjhCurrent> getData() {
        return data;
    }

    public void setData(List<JkjhCurrent> data) {
        this.data = data;
    }

}
