/*
 * Wraps a list of DoctorTemp entries as the data payload of a response; ret and msg go to the
 * ResponseResult constructor, and the list is stored and returned as given, possibly null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class DoctorTempJson extends ResponseResult implements Serializable{

    private static final long serialVersionUID = -5343038007495821527L;
    private List<DoctorTemp> data;

    public DoctorTempJson(int ret, String msg, List<DoctorTemp> data) {
        super(ret, msg);
        this.data = data;
    }

    public List<DoctorTemp> getData() {
        return data;
    }

    public void setData(List<DoctorTemp> data) {
        this.data = data;
    }
}
