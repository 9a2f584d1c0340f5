/*
 * Serializable pair of a string id and an integer count, each with a getter and setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class AddSportDetail implements Serializable{
    private String nameId;

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public int getSportNum() {
        return sportNum;
    }

    public void setSportNum(int sportNum) {
        this.sportNum = sportNum;
    }

    /**
     * Declared below its accessors; defaults to 0 until set.
     */
    private int sportNum;
}
