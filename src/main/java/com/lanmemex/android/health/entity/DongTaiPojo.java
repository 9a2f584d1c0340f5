/*
 * Request body extending BasePojo with one id, set by the constructor.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

public class DongTaiPojo extends BasePojo {
    private String id;

    public DongTaiPojo(String id) {
        this.id = id;
    }
}
