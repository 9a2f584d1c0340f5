/*
 * Version check request carrying one type string.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 检查版本更新
 */
public class CheckVersionPojo extends BasePojo {
    private String type;

    public CheckVersionPojo(String type) {
        this.type = type;
    }
}
