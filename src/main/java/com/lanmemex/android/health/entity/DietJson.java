/*
 * Response wrapper pairing ResponseResult's code and message with a list of DietEntity, stored and
 * returned unchanged, so getData may return null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DietJson extends ResponseResult implements Serializable {

    private List<DietEntity> data;


    public DietJson(int code, String message, List<DietEntity> data) {
        super(code, message);
        this.data = data;
    }

    public List<DietEntity> getData() {
        return data;
    }

    public void setData(List<DietEntity> data) {
        this.data = data;
    }
}
