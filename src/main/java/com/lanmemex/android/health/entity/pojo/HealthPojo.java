/*
 * Carries a single healthTarget string, set by the constructor and replaceable through its setter;
 * no serialVersionUID is declared, so the JVM computes one.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class HealthPojo extends BasePojo implements Serializable {

    private String healthTarget;

    public HealthPojo(String healthTarget) {
        this.healthTarget = healthTarget;
    }

    public String getHealthTarget() {
        return healthTarget;
    }

    public void setHealthTarget(String healthTarget) {
        this.healthTarget = healthTarget;
    }
}
