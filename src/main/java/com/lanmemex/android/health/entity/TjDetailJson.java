/*
 * Response wrapper whose payload is a single AddBlPojo from the pojo subpackage. State and message
 * go to ResponseResult, and the object is stored and returned unchanged.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.AddBlPojo;

import java.io.Serializable;

/**
 * 检测项目详情
 */
public class TjDetailJson extends ResponseResult implements Serializable {

    private AddBlPojo data;

    public TjDetailJson(int state, String message, AddBlPojo data) {
        super(state, message);
        this.data = data;
    }

    public AddBlPojo getData() {
        return data;
    }

    public void setData(AddBlPojo data) {
        this.data = data;
    }

}
