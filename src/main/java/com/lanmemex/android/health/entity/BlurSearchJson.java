/*
 * Pairs ResponseResult's status and message with a list of BlurSearchEntity items.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class BlurSearchJson extends ResponseResult implements Serializable {

    /**
     * The constructor leaves data null; it is filled only by setData.
     */
    public BlurSearchJson(int status, String msg) {
        super(status, msg);
    }

    private List<BlurSearchEntity> data;

    public List<BlurSearchEntity> getData() {
        return data;
    }

    public void setData(List<BlurSearchEntity> data) {
        this.data = data;
    }
}
