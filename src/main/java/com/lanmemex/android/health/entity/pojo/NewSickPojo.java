/*
 * Disease query keyed by a body-part or department string id.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 按部位/科室查询病
 */
public class NewSickPojo extends BasePojo {
    private String id;

    public NewSickPojo(String id) {
        this.id = id;
    }
}
