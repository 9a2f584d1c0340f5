/*
 * Event carrying a single id string, set in the constructor and read back.
 */
package com.lanmemex.android.health.entity;

/**
 * 数据同步事件
 */
public class DataSynEvent {
    private String id;

    public DataSynEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
