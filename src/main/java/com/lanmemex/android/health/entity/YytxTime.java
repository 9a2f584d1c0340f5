/*
 * One dose time of a reminder with its status code. Instances match and compare by the time string
 * only, which is what lets YytxEntity sort its list.
 */
package com.lanmemex.android.health.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

public class YytxTime implements Serializable, Comparable<YytxTime> {
    private static final long serialVersionUID = 7462257863751804010L;
    private String medicineTime;//用药时间
    private int medicineState;// int 状态 0未到点  1已吃   2未吃  3漏吃


    public YytxTime(String medicineTime, int medicineState) {
        super();
        this.medicineTime = medicineTime;
        this.medicineState = medicineState;
    }

    /**
     * Leaves medicineState at the int default 0.
     */
    public YytxTime(String medicineTime) {
        super();
        this.medicineTime = medicineTime;
    }

    public String getMedicineTime() {
        return medicineTime;
    }

    public void setMedicineTime(String medicineTime) {
        this.medicineTime = medicineTime;
    }

    public int getMedicineState() {
        return medicineState;
    }

    public void setMedicineState(int medicineState) {
        this.medicineState = medicineState;
    }

    @Override
    public int hashCode() {
        // Returns 527 plus the time string's hash, or 527 alone when the string is null or empty;
        // the state is left out, matching equals.
        int hashCode = 17 * 31;
        hashCode += TextUtils.isEmpty(medicineTime) ? 0 : medicineTime.hashCode();
        return hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj instanceof YytxTime) {
            YytxTime obj2 = (YytxTime) obj;
            // Equal only when both time strings are non-empty and the same, whatever their states,
            // so a hash set keeps one entry per non-empty time.
            if (!TextUtils.isEmpty(this.medicineTime) && !TextUtils.isEmpty(obj2.medicineTime)
                    && this.medicineTime.equals(obj2.medicineTime)) {
                isEqual = true;
            }

        }

        return isEqual;
    }

    @Override
    public int compareTo(@NonNull YytxTime another) {
        int result = 0;
        try {
            // Uses plain String comparison, so "07:30" sorts before "12:00". A null time on either
            // side throws; the exception is printed and the pair counts as equal (0).
            result = this.medicineTime.compareTo(another.medicineTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
