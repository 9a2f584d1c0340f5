/*
 * User-binding request carrying the bind code string.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 绑定用户
 */
public class FriendBindPojo extends BasePojo {
    private String bindCode;

    public FriendBindPojo(String bindCode) {
        this.bindCode = bindCode;
    }
}
