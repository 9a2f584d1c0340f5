/*
 * Serializable name and description pair for a task overview, exposed only through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 任务概览
 */
public class TaskOverview implements Serializable {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
