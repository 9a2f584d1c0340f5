/*
 * Carries a list of PossibleSickItem plus a size kept as a String; nothing ties the two together,
 * so setting one does not update the other, and both getters return null when unset.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 疾病推测结果bean.
 */
public class PossibleSickResult implements Serializable {
    private List<PossibleSickItem> symptomList;//疾病列表
    private String symptomSize;//该列表的长度

    public List<PossibleSickItem> getSymptomList() {
        return symptomList;
    }

    public void setSymptomList(List<PossibleSickItem> symptomList) {
        this.symptomList = symptomList;
    }

    public String getSymptomSize() {
        return symptomSize;
    }

    public void setSymptomSize(String symptomSize) {
        this.symptomSize = symptomSize;
    }
}
