/*
 * Serializable result holding a boolean checkPassWord and a token string, both set only through
 * setters; token is declared after its accessors.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CheckLoginPwd implements Serializable {
    private boolean checkPassWord;

    public boolean isCheckPassWord() {
        return checkPassWord;
    }

    public void setCheckPassWord(boolean checkPassWord) {
        this.checkPassWord = checkPassWord;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
}
