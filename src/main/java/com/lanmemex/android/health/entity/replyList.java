/*
 * Holds one comment or reply as a mutable bean: id, numeric uid, nickname, avatar path, content,
 * publish time and two role flags. Implementing Serializable lets an instance be put whole into an
 * Intent or Bundle extra.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 动态的评论/回复
 */
public class replyList implements Serializable {
    private String id;
    /**
     * Primitive int, so an unset uid reads as 0 rather than null.
     */
    private int uid;
    private String nickName;
    private String headPath;
    private String content;
    private String pubTime;
    private boolean superUser;
    private boolean topicUser;

    /**
     * Leaves every field at its default: null strings, uid 0 and both flags false.
     */
    public replyList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public void setSuperUser(boolean superUser) {
        this.superUser = superUser;
    }

    public boolean isTopicUser() {
        return topicUser;
    }
}
