/*
 * Carries one user name, set by the constructor, for checking whether that user already exists.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：判断该用户是否已经存在
 */
public class UserNamePojo extends BasePojo implements Serializable {
    private static final long serialVersionUID = -4325737481032475718L;
    //用户名称
    private String usernamne;

    public UserNamePojo(String usernamne) {
        this.usernamne = usernamne;
    }

    public String getUsernamne() {
        return usernamne;
    }

    public void setUsernamne(String usernamne) {
        this.usernamne = usernamne;
    }
}
