/*
 * Read-only result of a real-name check: two integer codes, realCheck and flag, with a real name
 * and a description string.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class UserNameAuthResponse implements Serializable {
    private int realCheck;
    private String realName;
    private int flag;
    private String desc;

    public int getRealCheck() {
        return realCheck;
    }

    public String getRealName() {
        return realName;
    }

    public int getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }
}
