/*
 * Response envelope that pairs ResponseResult's code and message with a list of Name sport entries
 * in data.
 */
package com.lanmemex.android.health.entity;

import java.util.List;

public class SportTypeJson extends ResponseResult {
    private List<Name> data;

    public SportTypeJson(int code, String message, List<Name> data) {
        super(code, message);
        this.data = data;
    }

    public List<Name> getData() {
        return data;
    }
}
