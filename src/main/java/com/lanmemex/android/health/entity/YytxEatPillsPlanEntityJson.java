/*
 * Response wrapper carrying one MedicationPlanListResponse as data; code and message go to the
 * ResponseResult constructor, and data may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class YytxEatPillsPlanEntityJson extends ResponseResult implements Serializable {
    private MedicationPlanListResponse data;

    public YytxEatPillsPlanEntityJson(int code, String message, MedicationPlanListResponse data) {
        super(code, message);
        this.data = data;
    }

    public MedicationPlanListResponse getData() {
        return data;
    }

    public void setData(MedicationPlanListResponse data) {
        this.data = data;
    }
}
