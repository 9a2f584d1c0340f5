/*
 * Request body extending BasePojo that carries one symptom string, fixed at construction.
 */
package com.lanmemex.android.health.entity;

import com.lanmemex.android.health.entity.pojo.BasePojo;

/**
 * 根据症状查可能的病
 */
public class PossibleSickBasePojo extends BasePojo {
    private String symptom;

    public PossibleSickBasePojo(String symptom) {
        this.symptom = symptom;
    }
}
