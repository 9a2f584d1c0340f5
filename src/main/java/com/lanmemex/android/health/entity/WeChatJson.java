/*
 * Response wrapper whose data is one WeChatEntity; the constructor passes status and message to
 * ResponseResult and stores the entity as given.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class WeChatJson extends ResponseResult implements Serializable{

    public WeChatJson(int status, String msg, WeChatEntity weChatEntity) {
        super(status, msg);
        this.data = weChatEntity;
    }

    private WeChatEntity data;

    public WeChatEntity getData() {
        return data;
    }

    public void setData(WeChatEntity data) {
        this.data = data;
    }
}
