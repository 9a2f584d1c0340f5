/*
 * Pairs a plan id with a state string, both assigned in the constructor.
 */
package com.lanmemex.android.health.entity.pojo;

public class UpdatePlanPojo extends BasePojo {
    private String planId;
    private String state;

    public UpdatePlanPojo(String planId, String state) {
        this.planId = planId;
        this.state = state;
    }
}
