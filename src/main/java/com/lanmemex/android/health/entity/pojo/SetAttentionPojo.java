/*
 * Request to set the follow state toward another id. The constructor takes the status and the
 * target id, and the accessors can change either one.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 设置关注状态
 */
public class SetAttentionPojo extends BasePojo implements Serializable {
    //关注状态（1：关注，0：取消关注）
    private int status;
    //连接的id
    private int followUID;

    /**
     * For example, new SetAttentionPojo(0, 42) asks to cancel following id 42, using the status
     * codes on the field.
     */
    public SetAttentionPojo(int status, int followUID) {
        this.status = status;
        this.followUID = followUID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFollowUID() {
        return followUID;
    }

    public void setFollowUID(int followUID) {
        this.followUID = followUID;
    }
}
