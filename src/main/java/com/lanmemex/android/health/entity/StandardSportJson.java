/*
 * Response wrapper with a StandardSport payload. State and message go to ResponseResult, and
 * getData returns the stored object, whose getRecommended already guards against a null list.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 标准运动量
 */
public class StandardSportJson extends ResponseResult implements Serializable {

    private StandardSport data;

    public StandardSportJson(int state, String message, StandardSport standardSport) {
        super(state, message);
        this.data = standardSport;
    }

    public StandardSport getData() {
        return data;
    }

    public void setData(StandardSport data) {
        this.data = data;
    }

}
