/*
 * Serializable holder for a date string and an int named haveFinishData; with no constructor,
 * dateStr starts null and haveFinishData starts at 0.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class CalendarItem implements Serializable{
    private String dateStr;
    private int haveFinishData;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getHaveFinishData() {
        return haveFinishData;
    }

    public void setHaveFinishData(int haveFinishData) {
        this.haveFinishData = haveFinishData;
    }
}
