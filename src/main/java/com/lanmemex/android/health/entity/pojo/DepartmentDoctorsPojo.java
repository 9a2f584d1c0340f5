/*
 * Request for a department's doctors, keyed by a string department id.
 */
package com.lanmemex.android.health.entity.pojo;

public class DepartmentDoctorsPojo extends BasePojo {
    private String departmentId;

    public DepartmentDoctorsPojo(String departmentId) {
        this.departmentId = departmentId;
    }
}
