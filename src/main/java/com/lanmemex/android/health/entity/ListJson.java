/*
 * Carries a list of CalendarItem entries alongside the code and message passed to ResponseResult.
 * The list is stored and returned without copying or null replacement.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class ListJson extends ResponseResult implements Serializable {

    private List<CalendarItem> data;

    public ListJson(int Code, String Message, List<CalendarItem> data) {
        super(Code, Message);
        this.data = data;
    }

    public List<CalendarItem> getData() {
        return data;
    }

    public void setData(List<CalendarItem> data) {
        this.data = data;
    }

}
