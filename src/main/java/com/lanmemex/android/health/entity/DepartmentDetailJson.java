/*
 * Response wrapper pairing ResponseResult's code and message with one NewDepartSick payload,
 * stored and returned unchanged by the constructor, setData and getData.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DepartmentDetailJson extends ResponseResult implements Serializable {

    private NewDepartSick data;

    public DepartmentDetailJson(int code, String message, NewDepartSick data) {
        super(code, message);
        this.data = data;
    }

    public NewDepartSick getData() {
        return data;
    }

    public void setData(NewDepartSick data) {
        this.data = data;
    }
}
