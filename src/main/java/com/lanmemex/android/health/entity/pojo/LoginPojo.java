/*
 * Gathers sign-in values: a userName, a password and a vaildatecode/vaildatesid pair from the
 * constructor, plus openId, openIdType and unionId, which only setters fill. The constructor also
 * fixes origin and terminalIdentify to constant strings, so every instance starts with those two
 * values until a setter replaces them. Each field has a plain getter and setter with no checks.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class LoginPojo extends BasePojo implements Serializable {

    private String openId;
    private int openIdType;
    private String unionId;
    private String userName;
    private String password;
    private String vaildatecode;
    private String vaildatesid;
    private String origin;
    private String terminalIdentify;

    /**
     * openId and unionId stay null, and openIdType stays 0, unless their setters are called after
     * construction.
     */
    public LoginPojo(String userName, String password, String vaildatecode, String vaildatesid) {
        this.userName = userName;
        this.password = password;
        this.vaildatecode = vaildatecode;
        this.vaildatesid = vaildatesid;
        // Both literals apply to every instance built through this constructor; only setOrigin and
        // setTerminalIdentify can override them.
        this.origin = "7";
        this.terminalIdentify = "61";
    }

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

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVaildatecode() {
        return vaildatecode;
    }

    public void setVaildatecode(String vaildatecode) {
        this.vaildatecode = vaildatecode;
    }

    public String getVaildatesid() {
        return vaildatesid;
    }

    public void setVaildatesid(String vaildatesid) {
        this.vaildatesid = vaildatesid;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTerminalIdentify() {
        return terminalIdentify;
    }

    public void setTerminalIdentify(String terminalIdentify) {
        this.terminalIdentify = terminalIdentify;
    }
}
