/*
 * Pairs a body part with one sickness, each by id and name. All four fields are read-only here and
 * stay null until filled from outside.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 身体部位的病
 */
public class BodySick implements Serializable {
    private String bodyId;
    private String bodyName;
    private String sickId;
    private String sickName;

    public String getBodyId() {
        return bodyId;
    }

    public String getBodyName() {
        return bodyName;
    }

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }
}
