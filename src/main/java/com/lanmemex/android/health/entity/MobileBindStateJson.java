/*
 * Wraps one MobileBindState with the code and message handed to ResponseResult. The state is
 * returned exactly as stored and may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class MobileBindStateJson extends ResponseResult implements Serializable {

    private MobileBindState data;

    public MobileBindStateJson(int Code, String Message, MobileBindState data) {
        super(Code, Message);
        this.data = data;
    }

    public MobileBindState getData() {
        return data;
    }

    public void setData(MobileBindState data) {
        this.data = data;
    }

}
