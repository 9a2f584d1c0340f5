/*
 * Holds one password, set only through the constructor, for checking it.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 功能：校验密码是否正确
 */
public class ValidPasswordPojo extends BasePojo implements Serializable {
    private String  password;
    public ValidPasswordPojo( String password) {
        this.password = password;
    }
}
