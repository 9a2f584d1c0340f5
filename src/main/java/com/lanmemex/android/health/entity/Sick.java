/*
 * Serializable disease record with id, name, content, department id, parent id, department name, a
 * mutable num counter and a nested KsEntity department. Its three constructors fill in more fields
 * each, and num is the only field with a setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 疾病
 */
public class Sick implements Serializable {
    private String id;
    private String name;
    private String content;
    private String deptId;
    private String pid;    // 上级科室
    private String deptName;
    private int num;
    private KsEntity department;

    public Sick(String id) {
        this.id = id;
    }

    /**
     * The id and name form; all department fields stay null.
     */
    public Sick(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Fills the department fields flat and leaves the department object null, so getDepartment
     * returns null for instances built here.
     */
    public Sick(String id, String name, String deptId, String pid, String deptName) {
        this.id = id;
        this.name = name;
        this.deptId = deptId;
        this.pid = pid;
        this.deptName = deptName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getNum() {
        return num;
    }

    /**
     * Overwrites the counter rather than adding to it; for example, setNum(3) after a value of 5
     * leaves 3.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public KsEntity getDepartment() {
        return department;
    }
}
