/*
 * Holds one invite code string, set only in the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 邀请码
 */
public class YqmPojo extends BasePojo {
    private String inviteCode;

    public YqmPojo(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
