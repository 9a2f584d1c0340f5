/*
 * Response wrapper pairing ResponseResult's code and message with a list of NewDepartSick; getData
 * returns the stored list as is, so it may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DepartmentSickJson extends ResponseResult implements Serializable {

    private List<NewDepartSick> data;

    public DepartmentSickJson(int code, String message, List<NewDepartSick> data) {
        super(code, message);
        this.data = data;
    }

    public List<NewDepartSick> getData() {
        return data;
    }

    public void setData(List<NewDepartSick> data) {
        this.data = data;
    }
}
