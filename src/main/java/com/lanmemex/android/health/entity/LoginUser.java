/*
 * Plain holder for a user name and password, both fixed at construction, with no accessors.
 */
package com.lanmemex.android.health.entity;

public class LoginUser {
    private String userName;
    private String password;

    public LoginUser(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
