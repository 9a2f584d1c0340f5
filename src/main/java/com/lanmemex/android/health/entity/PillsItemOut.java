/*
 * Serializable group with a name and a nested list of PillsItemIn entries, forming a two-level
 * outer and inner structure.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class PillsItemOut implements Serializable {
    private String name;
    private List<PillsItemIn> medicalHistoryResponse;

    public String getName() {
        return name;
    }

    public List<PillsItemIn> getMedicalHistoryResponse() {
        return medicalHistoryResponse;
    }
}
