/*
 * Index data with days and tip strings, a mine list of ServicePackageUser and a more list of
 * ServicePackage. All are read-only here and null until filled from outside.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class IndexResponse implements Serializable {
    private String days;
    private String tip;
    private List<ServicePackageUser> mine;
    private List<ServicePackage> more;

    public String getDays() {
        return days;
    }

    public String getTip() {
        return tip;
    }

    public List<ServicePackageUser> getMine() {
        return mine;
    }

    public List<ServicePackage> getMore() {
        return more;
    }
}
