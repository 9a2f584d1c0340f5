/*
 * Pairs ResponseResult's status and message with a DongTai payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AddDongTaiJson extends ResponseResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from rejecting stored instances after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = -1704100825826806776L;


    public AddDongTaiJson(int status, String msg, DongTai data) {
        super(status, msg);
        this.data = data;
    }

    private DongTai data;

    public DongTai getData() {
        return data;
    }

    public void setData(DongTai data) {
        this.data = data;
    }

}
