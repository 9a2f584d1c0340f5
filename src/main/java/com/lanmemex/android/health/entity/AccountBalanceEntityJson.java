/*
 * Pairs the status and message held by ResponseResult with an AccountBalanceResponse payload.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AccountBalanceEntityJson extends ResponseResult implements Serializable {

    public AccountBalanceEntityJson(int status, String msg, AccountBalanceResponse data) {
        super(status, msg);
        this.data = data;
    }

    /**
     * Holds whatever the constructor or setter received, null included; getData adds no default.
     */
    private AccountBalanceResponse data;

    public AccountBalanceResponse getData() {
        return data;
    }

    public void setData(AccountBalanceResponse data) {
        this.data = data;
    }
}
