/*
 * Serializable record with a number, an id, a type and a name. type and name can change after
 * construction, while num and id stay as the constructor set them.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 体检/病历中某个疾病的治疗情况
 */
public class BlEntity implements Serializable {
    private int num;
    private String id;
    private String type;
    private String name;

    public BlEntity(int num, String id, String type, String name) {
        this.num = num;
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
