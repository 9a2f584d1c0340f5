/*
 * Response wrapper that passes code and message to ResponseResult and carries a list of Department
 * items as its payload.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class DepartmentJson extends ResponseResult {
    private List<Department> data;

    public DepartmentJson(int code, String message, List<Department> data) {
        super(code, message);
        this.data = data;
    }

    public List<Department> getData() {
        return data;
    }
}
