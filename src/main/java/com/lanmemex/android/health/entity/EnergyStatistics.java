/*
 * Pairs two EnergyStatisticsDetail values, one for food and one for sport, each with its own
 * getter and setter; both are null until set.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 注释： 能量统计
 */
public class EnergyStatistics implements Serializable {

    private EnergyStatisticsDetail food ;   /*饮食*/
    private EnergyStatisticsDetail sport ;  /*运动*/

    public EnergyStatisticsDetail getFood() {
        return food;
    }

    public void setFood(EnergyStatisticsDetail food) {
        this.food = food;
    }

    public EnergyStatisticsDetail getSport() {
        return sport;
    }

    public void setSport(EnergyStatisticsDetail sport) {
        this.sport = sport;
    }
}
