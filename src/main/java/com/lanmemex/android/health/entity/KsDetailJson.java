/*
 * Wraps a single KsEntity with the code and message given to ResponseResult; KsDataJson carries a
 * list of the same payload type.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class KsDetailJson extends ResponseResult implements Serializable {
    private KsEntity data;

    public KsDetailJson(int Code, String Message, KsEntity data) {
        super(Code, Message);
        this.data = data;
    }

    public KsEntity getData() {
        return data;
    }

    public void setData(KsEntity data) {
        this.data = data;
    }

}
