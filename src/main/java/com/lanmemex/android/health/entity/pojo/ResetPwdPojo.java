/*
 * Reset request; uid is not stored here but handed to the inherited setUid after password and
 * token are assigned.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 重置密码
 */
public class ResetPwdPojo extends BasePojo {
    private String password;
    private String token;

    public ResetPwdPojo(String password, String token, Integer uid) {
        this.password = password;
        this.token = token;
        setUid(uid);
    }
}
