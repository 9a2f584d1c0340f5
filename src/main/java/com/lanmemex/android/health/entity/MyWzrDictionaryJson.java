/*
 * Pairs a list of OtherUserInfo entries with the code and message passed to ResponseResult. The
 * field is declared after the constructor, which does not change how it is set.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class MyWzrDictionaryJson extends ResponseResult implements Serializable {

    public MyWzrDictionaryJson(int Code, String Message, List<OtherUserInfo> data) {
        super(Code, Message);
        this.data = data;
    }

    private List<OtherUserInfo> data;

    public List<OtherUserInfo> getData() {
        return data;
    }

    public void setData(List<OtherUserInfo> data) {
        this.data = data;
    }
}
