/*
 * Two boolean flags, wx and qq, one per third-party account; both default to false until their
 * setters run.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 第三方账号（微信、QQ）状态
 *
 */
public class ThirdEntity implements Serializable {
    private boolean wx;
    private boolean qq;


    public boolean isWx() {
        return wx;
    }

    public void setWx(boolean wx) {
        this.wx = wx;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }
}
