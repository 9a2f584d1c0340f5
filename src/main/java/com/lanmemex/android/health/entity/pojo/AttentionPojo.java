/*
 * Follow or unfollow request pairing a numeric doctor id with the action code, both fixed at
 * construction.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 关注、取消关注医生
 */
public class AttentionPojo extends BasePojo {
    private int doctorId;
    private int attentionType;    // 1：关注 2：取消关注

    public AttentionPojo(int doctorId, int attentionType) {
        this.doctorId = doctorId;
        this.attentionType = attentionType;
    }
}
