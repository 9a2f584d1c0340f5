/*
 * Serializable message record with business id, title, content, label, operation type and time, a
 * picture, and the sender's nick name and head image path. All nine fields are strings exposed
 * only through getters, so a reader sees a fixed snapshot.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 消息
 */
public class NewMessage implements Serializable {
    private String busId;
    private String title;
    private String content;
    private String label;
    /**
     * The operation type is a string code, and nothing here restricts its values.
     */
    private String opType;
    private String opTime;
    private String pic;
    private String fromNickName;
    private String fromHeadPath;

    public String getBusId() {
        return busId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getOpType() {
        return opType;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getPic() {
        return pic;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getFromHeadPath() {
        return fromHeadPath;
    }
}
