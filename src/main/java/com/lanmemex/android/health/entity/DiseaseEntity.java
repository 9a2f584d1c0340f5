/*
 * Serializable record tying a sickness to a department and a system: an id and a name for each, an
 * alias name, and a list of BodysBean. No constructor or null handling exists, so every field
 * stays null until its setter runs. The getters return the stored values directly.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DiseaseEntity implements Serializable {

    private String deptId;
    private String deptName;
    private String systemId;
    private String systemName;
    private String sickId;
    private String sickName;
    private String aliasName;

    private List<BodysBean> bodys;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getSickId() {
        return sickId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public List<BodysBean> getBodys() {
        // Returns the stored list itself, not a copy made here, so adding or removing items
        // through the result changes this entity; it is null until setBodys runs.
        return bodys;
    }

    public void setBodys(List<BodysBean> bodys) {
        this.bodys = bodys;
    }

}
