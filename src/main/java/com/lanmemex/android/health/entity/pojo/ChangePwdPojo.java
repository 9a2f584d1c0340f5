/*
 * Password change request; the old password precedes the new one, and since both are Strings a
 * swap compiles silently.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 修改密码
 */
public class ChangePwdPojo extends BasePojo {
    private int userId;
    private String oldPassword;
    private String newPassword;

    public ChangePwdPojo(int userId, String oldPassword, String newPassword) {
        this.userId = userId;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
