/*
 * Read-only history entry holding an id, a type, a date, a hospital, a department name and a sick
 * name, all as strings. The date stays unparsed text, so any ordering or formatting is left to
 * callers.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class TjHistory implements Serializable {
    private String id;
    private String type;
    private String date;
    private String hospital;
    private String deptName;
    private String sickName;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getSickName() {
        return sickName;
    }
}
