/*
 * Response wrapper pairing ResponseResult's code and message with a list of BodySick; getData
 * returns the stored list as is, so it may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class BodySickJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = 6862732770773105194L;

    private List<BodySick> data;

    public BodySickJson(int code, String message, List<BodySick> data) {
        super(code, message);
        this.data = data;
    }

    public List<BodySick> getData() {
        return data;
    }

    public void setData(List<BodySick> data) {
        this.data = data;
    }
}
