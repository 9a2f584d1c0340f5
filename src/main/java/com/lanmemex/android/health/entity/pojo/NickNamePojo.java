/*
 * Request body carrying a new nickname, set once.
 */
package com.lanmemex.android.health.entity.pojo;

public class NickNamePojo extends BasePojo {
    private String nickName;

    public NickNamePojo(String nickName) {
        this.nickName = nickName;
    }
}
