/*
 * Response wrapper that passes code and message to ResponseResult and keeps the list of reminder
 * entities in data, stored by reference.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class YytxEntityJson extends ResponseResult implements Serializable {
    private static final long serialVersionUID = -4389766543096292597L;
    private List<YytxEntity> data;//	array of json object

    /**
     * The parent fields are set first through super, then the list reference is kept.
     */
    public YytxEntityJson(int code, String message, List<YytxEntity> data) {
        super(code, message);
        this.data = data;
    }

    public List<YytxEntity> getData() {
        return data;
    }

    public void setData(List<YytxEntity> data) {
        this.data = data;
    }

}
