/*
 * Holds the fields for logging in with a third-party account: its unique id, its type, a password,
 * a terminal identifier and a union id. There is no constructor with arguments, so callers fill it
 * through setters. Unset strings stay null, and openIdType stays 0, which matches none of the
 * listed type codes.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：第三方登陆
 */
public class ThirdLoginPojo extends BasePojo implements Serializable{
    //第三方账号唯一标识
    private String openId;
    //openId类型（1：微信 2：qq 3：新浪微博）
    private int openIdType;
    //用户登陆密码
    private String password;
    //微信和QQ不用传
    private String terminalIdentify;
    //微信有该标志
    private String unionId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getOpenIdType() {
        return openIdType;
    }

    public void setOpenIdType(int openIdType) {
        this.openIdType = openIdType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTerminalIdentify() {
        return terminalIdentify;
    }

    public void setTerminalIdentify(String terminalIdentify) {
        this.terminalIdentify = terminalIdentify;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
