/*
 * One row of a nutrition comparison table, with a row name and four column values, all strings.
 * Each value is filled through its setter after the no-arg constructor runs.
 */
package com.lanmemex.android.health.entity;

/**
 * 营养对比的一行
 */
public class FoodContrastEntity {
    private String name;
    /**
     * Values are kept as strings; this class does no number formatting or parsing.
     */
    private String first;
    private String second;
    private String third;
    /**
     * Last of the four column values. Any column that is never set stays null.
     */
    private String fouth;

    public FoodContrastEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFouth() {
        return fouth;
    }

    public void setFouth(String fouth) {
        this.fouth = fouth;
    }
}
