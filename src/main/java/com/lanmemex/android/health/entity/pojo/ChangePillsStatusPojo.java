/*
 * Request pairing a pills id with its new status, both strings set once.
 */
package com.lanmemex.android.health.entity.pojo;

/**
 * 修改药品状态
 */
public class ChangePillsStatusPojo extends BasePojo {
    private String pillsId;
    private String status;

    public ChangePillsStatusPojo(String pillsId, String status) {
        this.pillsId = pillsId;
        this.status = status;
    }
}
