/*
 * Holds one evaluation entry: a user id, a nickname, the text and a date string, all set through
 * the only constructor. The accessors rename the fields: getUserId reads uid, getContent reads
 * evaluateInfo and getTime reads evaluateDate. Code that works from the field names must map them
 * to these accessors.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PingJia implements Serializable {

    private static final long serialVersionUID = 1334634925211814767L;
    private int uid;
    private String nickName;
    private String evaluateInfo;
    private String evaluateDate;

    /**
     * There is no no-argument constructor, so every instance begins from four explicit values.
     */
    public PingJia(int uid, String nickName, String evaluateInfo,
                   String evaluateDate) {
        super();
        this.uid = uid;
        this.nickName = nickName;
        this.evaluateInfo = evaluateInfo;
        this.evaluateDate = evaluateDate;
    }

    public int getUserId() {
        return uid;
    }

    public void setUserId(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return evaluateInfo;
    }

    public void setContent(String evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }

    public String getTime() {
        return evaluateDate;
    }

    public void setTime(String evaluateDate) {
        this.evaluateDate = evaluateDate;
    }

}
