/*
 * One result of a fuzzy search. No constructor or setter assigns the fields, so they stay null or
 * 0 until filled from outside the class.
 */
package com.lanmemex.android.health.entity;

/**
 * 模糊搜索结果
 */
public class BlurSearchEntity {
    private String id;
    private String name;
    private String type;    // sick：疾病 doctor：医生
    private int uid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }
}
