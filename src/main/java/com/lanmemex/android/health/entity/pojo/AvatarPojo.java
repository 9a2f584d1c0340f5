/*
 * Request body carrying the avatar path to save, set once.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 保存头像
 */
public class AvatarPojo extends BasePojo {
    private String headPath;

    public AvatarPojo(String headPath) {
        this.headPath = headPath;
    }
}
