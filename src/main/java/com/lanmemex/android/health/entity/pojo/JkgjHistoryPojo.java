/*
 * Carries one healthDate string, set at construction and replaceable by its setter. Its fixed
 * serialVersionUID keeps serialized copies readable across edits that keep the number.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class JkgjHistoryPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = -5292323427561735680L;
    private String healthDate;

    public JkgjHistoryPojo(String healthDate) {
        this.healthDate = healthDate;
    }

    public String getHealthDate() {
        return healthDate;
    }

    public void setHealthDate(String healthDate) {
        this.healthDate = healthDate;
    }
}
