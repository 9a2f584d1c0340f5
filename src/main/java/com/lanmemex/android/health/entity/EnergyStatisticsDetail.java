/*
 * Holds one energy figure: an actual value, a standard value, an int percent and an int cid, all
 * stored as given with no derived values.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class EnergyStatisticsDetail implements Serializable {
    private float actual ;
    private int cid ;
    /**
     * Stored separately from actual and standard; nothing here computes it from them, so it can
     * disagree with their ratio.
     */
    private int percent ;
    private float standard ;

    public float getActual() {
        return actual;
    }

    public void setActual(float actual) {
        this.actual = actual;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public float getStandard() {
        return standard;
    }

    public void setStandard(float standard) {
        this.standard = standard;
    }
}
