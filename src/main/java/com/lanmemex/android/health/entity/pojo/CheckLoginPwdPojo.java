/*
 * Request carrying the login password to verify, set once.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 验证登录密码
 */
public class CheckLoginPwdPojo extends BasePojo {
    private String password;

    public CheckLoginPwdPojo(String password) {
        this.password = password;
    }
}
