/*
 * Request body naming a dynamic by id and the like state to apply, both fixed in the constructor.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

public class ZanDongTaiPojo extends BasePojo {
    private String dynamicId;
    private int zanState;    // 0 取消点赞 1 点赞

    public ZanDongTaiPojo(String dynamicId, int zanState) {
        this.dynamicId = dynamicId;
        this.zanState = zanState;
    }
}
