/*
 * Pairs a list of NewDepartSick entries, each of which may hold nested departments, with the code
 * and message handed to ResponseResult.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class NewDepartmentSickListJson extends ResponseResult implements Serializable {
    public NewDepartmentSickListJson(int Code, String Message, List<NewDepartSick> data) {
        super(Code, Message);
        this.data = data;
    }

    private List<NewDepartSick> data;

    public List<NewDepartSick> getData() {
        return data;
    }

    public void setData(List<NewDepartSick> data) {
        this.data = data;
    }

}
