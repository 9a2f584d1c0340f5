/*
 * Wraps a list of DongTai with the status and message kept by ResponseResult; getData hands back
 * that same list, or null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class SearchMoreDtJson extends ResponseResult implements Serializable {

    private List<DongTai> data;

    public SearchMoreDtJson(int status, String msg, List<DongTai> data) {
        super(status, msg);
        this.data = data;
    }

    public List<DongTai> getData() {
        return data;
    }

    public void setData(List<DongTai> data) {
        this.data = data;
    }
}
