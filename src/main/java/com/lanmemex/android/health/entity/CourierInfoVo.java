/*
 * Courier entry with an id, real name, head image path, signature and a selection flag. Of these,
 * only the flag can change after creation.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 配送员
 */
public class CourierInfoVo implements Serializable {
    private int sAID;    // 配送员ID
    private String realName;
    private String headImgPath;
    private String signature;
    private boolean ischeck;

    public String getRealName() {
        return realName;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public String getSignature() {
        return signature;
    }

    public int getsAID() {
        return sAID;
    }

    /**
     * Returns the selection flag. It starts false and changes only through setIscheck.
     */
    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
