/*
 * Pairs a list of KsEntity items with the response code and message handed to ResponseResult. It
 * serves results that return many entries, where KsDetailJson carries one.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class KsDataJson extends ResponseResult implements Serializable {
    private static final long serialVersionUID = -2174670043126356801L;
    private List<KsEntity> data;

    public KsDataJson(int Code, String Message, List<KsEntity> data) {
        super(Code, Message);
        this.data = data;
    }

    public List<KsEntity> getData() {
        return data;
    }

    public void setData(List<KsEntity> data) {
        this.data = data;
    }

}
