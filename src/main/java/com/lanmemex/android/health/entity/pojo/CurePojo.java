/*
 * Carries a single cureId string, given at construction and replaceable by its setter; it extends
 * BasePojo and can be written by Java serialization.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class CurePojo extends BasePojo implements Serializable {
    private static final long serialVersionUID = 3380063740178919043L;
    private String cureId;

    public CurePojo(String cureId) {
        this.cureId = cureId;
    }

    public String getCureId() {
        return cureId;
    }

    public void setCureId(String cureId) {
        this.cureId = cureId;
    }
}
