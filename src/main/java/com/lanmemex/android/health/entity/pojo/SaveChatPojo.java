/*
 * Chat record to save, built entirely through setters because it declares no constructor. It
 * carries a type code, text content, an image string and a ChatMessage alongside the sender uid, a
 * time value and a topic id. Only chatType and chatImage can be read back; every other field is
 * write-only.
 */
package com.lanmemex.android.health.entity.pojo;

import com.lanmemex.android.health.entity.ChatMessage;

/**
 * 保存聊天记录
 */
public class SaveChatPojo extends BasePojo {
    private int chatType;    // 0：文字 1：图片
    private String content;
    private int fromUid;
    private String chatImage;
    private ChatMessage textMessage;
    /**
     * Long time value set by setIsnertDate; this class does not fix its unit.
     */
    private long isnertDate;
    private String topicId;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public String getChatImage() {
        return chatImage;
    }

    public void setChatImage(String chatImage) {
        this.chatImage = chatImage;
    }

    public void setTextMessage(ChatMessage textMessage) {
        this.textMessage = textMessage;
    }

    public void setIsnertDate(long isnertDate) {
        this.isnertDate = isnertDate;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
