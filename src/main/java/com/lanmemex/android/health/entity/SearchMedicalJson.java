/*
 * Wraps a list of Live entries with the status and message kept by ResponseResult; the list is
 * stored by reference and may be null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class SearchMedicalJson extends ResponseResult implements Serializable {

    private List<Live> data;

    public SearchMedicalJson(int status, String msg, List<Live> data) {
        super(status, msg);
        this.data = data;
    }

    public List<Live> getData() {
        return data;
    }

    public void setData(List<Live> data) {
        this.data = data;
    }
}
