/*
 * Response envelope that pairs ResponseResult's code and message with a list of PersonBean users
 * in data.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class PersonJson extends ResponseResult {
    private List<PersonBean> data;

    public PersonJson(int code, String message, List<PersonBean> data) {
        super(code, message);
        this.data = data;
    }

    public List<PersonBean> getData() {
        return data;
    }
}
