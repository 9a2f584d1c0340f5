/*
 * Topic or history entry with an id, a name and an insert time, all set by the constructor. Only
 * name has a getter here.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 热门话题/搜索历史
 */
public class HotTopic implements Serializable {
    private String id;
    private String name;
    private String insertTime;

    public HotTopic(String id, String name, String insertTime) {
        this.id = id;
        this.name = name;
        this.insertTime = insertTime;
    }

    public String getName() {
        return name;
    }
}
