/*
 * Pairs a list of Live entries with the code and message handed to ResponseResult, storing the
 * list reference exactly as given.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class LiveJson extends ResponseResult implements Serializable {
    private List<Live> data;

    public LiveJson(int Code, String Message, List<Live> data) {
        super(Code, Message);
        this.data = data;
    }

    public List<Live> getData() {
        return data;
    }

    public void setData(List<Live> data) {
        this.data = data;
    }
}
