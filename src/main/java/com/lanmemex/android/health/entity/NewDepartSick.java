/*
 * Describes a department by id and name, with its list of Sick items. It can nest further
 * NewDepartSick entries in departmentSickResponse, forming a tree. The constructor sets only the
 * id, the name and the sick list, so the nested list stays null until setDepartmentSickResponse is
 * called. Getters return the stored lists directly, so changes made through them alter this
 * object.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewDepartSick implements Serializable {
    private String departmentId;
    private String departmentName;
    private ArrayList<Sick> sickList;
    private ArrayList<NewDepartSick> departmentSickResponse;

    public NewDepartSick(String depId, String depName, ArrayList<Sick> sickList) {
        departmentId = depId;
        departmentName = depName;
        this.sickList = sickList;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public ArrayList<Sick> getSickList() {
        return sickList;
    }

    public void setSickList(ArrayList<Sick> sickList) {
        this.sickList = sickList;
    }

    public ArrayList<NewDepartSick> getDepartmentSickResponse() {
        return departmentSickResponse;
    }

    public void setDepartmentSickResponse(ArrayList<NewDepartSick> departmentSickResponse) {
        this.departmentSickResponse = departmentSickResponse;
    }
}
