/*
 * Carries a single health-status int for setting the user's state. The constructor sets it and the
 * accessors read or replace it, with no range check.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 设置我的状态
 */
public class SetWdztPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = -3785093200367094025L;
    //状态
    private int healthStatus;

    public SetWdztPojo(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    public int getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }
}
