/*
 * Holds a maximum and minimum labor intensity, a standard value and a list of RecommendedSport
 * entries. The setters apply no check that the minimum stays below the maximum.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标准运动量
 */
public class StandardSport implements Serializable {

    private double maxLaborIntensity;
    private double minLaborIntensity;
    private double standard;
    private List<RecommendedSport> recommended;

    public double getMaxLaborIntensity() {
        return maxLaborIntensity;
    }

    public void setMaxLaborIntensity(double maxLaborIntensity) {
        this.maxLaborIntensity = maxLaborIntensity;
    }

    public double getMinLaborIntensity() {
        return minLaborIntensity;
    }

    public void setMinLaborIntensity(double minLaborIntensity) {
        this.minLaborIntensity = minLaborIntensity;
    }

    public double getStandard() {
        return standard;
    }

    public void setStandard(double standard) {
        this.standard = standard;
    }

    public List<RecommendedSport> getRecommended() {
        // A null list is replaced by a fresh empty ArrayList on each call, so callers can iterate
        // without a null check. However, items added to that returned list are not kept.
        return recommended == null ? new ArrayList<RecommendedSport>() : recommended;
    }

    public void setRecommended(List<RecommendedSport> recommended) {
        this.recommended = recommended;
    }
}
