/*
 * Wraps a list of OtherUserInfoItem as the data of a ResponseResult; getData returns the list as
 * stored, so it may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class OtherInfoItemJson extends ResponseResult implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -705675490480996298L;
    private List<OtherUserInfoItem> data;

    public OtherInfoItemJson(int status, String message, List<OtherUserInfoItem> data) {
        super(status, message);
        this.data = data;
    }

    public List<OtherUserInfoItem> getData() {
        return data;
    }

    public void setData(List<OtherUserInfoItem> data) {
        this.data = data;
    }
}
