/*
 * Photo-list request for one dynamic, keyed by an int id.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 动态的照片列表
 */
public class DtPojo extends BasePojo {
    private int dtId;

    public DtPojo(int dtId) {
        this.dtId = dtId;
    }
}
