/*
 * Asks for medication reminders on one date. The date is a plain string set by the constructor, so
 * its format is not checked here.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 用药提醒
 */
public class YytxPojo extends BasePojo implements Serializable {


    private static final long serialVersionUID = 5022016745467556394L;
    //日期
    private String remindDate;

    public YytxPojo(String remindDate) {
        this.remindDate = remindDate;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }
}
