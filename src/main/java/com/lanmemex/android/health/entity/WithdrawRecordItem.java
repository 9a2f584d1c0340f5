/*
 * Mutable record of one withdrawal entry: a formatted time string and three ints. It has only the
 * default constructor, so each field stays null or zero until its setter runs.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape, and any change to its
 * members alters it.
 */
public class WithdrawRecordItem implements Serializable
{
    public String getApply_InTimeFormat() {
        return apply_InTimeFormat;
    }

    public void setApply_InTimeFormat(String apply_InTimeFormat) {
        this.apply_InTimeFormat = apply_InTimeFormat;
    }

    public int getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(int apply_amount) {
        this.apply_amount = apply_amount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProcess_Status() {
        return process_Status;
    }

    public void setProcess_Status(int process_Status) {
        this.process_Status = process_Status;
    }

    private String apply_InTimeFormat;
    private int apply_amount;
    private int id;
    private int process_Status;
}
