/*
 * Holds three strings, salutation, marks and face, whose getters substitute an empty string for
 * null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

//"salutation": "cookie",               // 称呼
//"marks": "cookie的睡眠打分为\"优秀\"",     // 睡眠评分
//"face": "happy"                      // cookie表情

public class AiTipEntity implements Serializable {
    private String salutation;
    private String marks;
    private String face;

    public String getSalutation() {
        // Returning "" instead of null lets callers display or concatenate the value without a
        // null check; the field itself stays null.
        return salutation==null?"":salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getMarks() {
        return marks==null?"":marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getFace() {
        return face==null?"":face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
