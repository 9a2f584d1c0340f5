/*
 * Splits medication plans into a today list and a future list of MedicationPlanResponse items.
 * There is no constructor, so both lists start null until their setters run. The getters return
 * the lists without replacing null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class MedicationPlanListResponse implements Serializable {
    private List<MedicationPlanResponse> todayList;
    private List<MedicationPlanResponse> futureList;

    public List<MedicationPlanResponse> getTodayList() {
        return todayList;
    }

    public void setTodayList(List<MedicationPlanResponse> todayList) {
        this.todayList = todayList;
    }

    public List<MedicationPlanResponse> getFutureList() {
        return futureList;
    }

    public void setFutureList(List<MedicationPlanResponse> futureList) {
        this.futureList = futureList;
    }
}
