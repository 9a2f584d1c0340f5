/*
 * One chat record with owner and sender ids, a user type, a nickname, the message kind, its text
 * or image, an insert date string and an attached TopicDetail. Every field is read-only here.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 聊天记录
 */
public class ChatRecordEntity implements Serializable {
    private int uid;
    private int fromUid;
    private int userType;
    private String nickName;
    private int chatType;    // 0：文字 1：图片
    private String content;
    /**
     * Read together with chatType: content is used for text records and chatImage for image
     * records.
     */
    private String chatImage;
    private String isnertDate;
    /**
     * Object field, so it stays null until it is filled.
     */
    private TopicDetail topic;

    public int getUid() {
        return uid;
    }

    public int getFromUid() {
        return fromUid;
    }

    public int getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public int getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public String getChatImage() {
        return chatImage;
    }

    public String getIsnertDate() {
        return isnertDate;
    }

    public TopicDetail getTopic() {
        return topic;
    }
}
