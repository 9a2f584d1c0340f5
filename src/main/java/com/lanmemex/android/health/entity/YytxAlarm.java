/*
 * Ties one time value to a list of YytxEntity items; the constructor keeps the caller's list
 * reference, so later changes to that list show through getYytxList.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class YytxAlarm implements Serializable {
    private static final long serialVersionUID = 1035237197401901333L;
    /**
     * 毫秒数
     */
    private long time;
    private List<YytxEntity> yytxList;


    /**
     * Nothing here checks that time is positive or that the list is non-null.
     */
    public YytxAlarm(long time, List<YytxEntity> yytxList) {
        super();
        this.time = time;
        this.yytxList = yytxList;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<YytxEntity> getYytxList() {
        return yytxList;
    }

    public void setYytxList(List<YytxEntity> yytxList) {
        this.yytxList = yytxList;
    }

}
