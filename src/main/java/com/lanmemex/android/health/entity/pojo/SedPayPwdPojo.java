/*
 * Holds a flag, the old and new payment passwords and a token. All four are set only through the
 * constructor, as the class declares no accessors.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：检测用户输入支付密码
 */
public class SedPayPwdPojo extends BasePojo implements Serializable {

    private int flag;
    private String oldpassword;
    private String password;
    private String token;

    public SedPayPwdPojo(int flag, String oldpassword, String password, String token) {
        this.flag = flag;
        this.oldpassword = oldpassword;
        this.password = password;
        this.token = token;
    }
}
