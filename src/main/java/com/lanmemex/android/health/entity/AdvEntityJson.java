/*
 * Pairs ResponseResult's status and message with a list of AdvEntity items.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class AdvEntityJson extends ResponseResult implements Serializable {

    private static final long serialVersionUID = 9091623436152575844L;


    public AdvEntityJson(int status, String msg, List<AdvEntity> data) {
        super(status, msg);
        this.data = data;
    }

    /**
     * The list is stored and returned by reference, null included, with no empty-list substitute.
     */
    private List<AdvEntity> data;

    public List<AdvEntity> getData() {
        return data;
    }

    public void setData(List<AdvEntity> data) {
        this.data = data;
    }
}
