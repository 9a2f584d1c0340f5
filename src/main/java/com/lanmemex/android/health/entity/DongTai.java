/*
 * One feed post with author details, text, times, status, tag, pictures, supporters and replies.
 * Only hasFollow can change after the post is filled, through setHasFollow, so callers can update
 * the follow state in place. Every other field is read-only here and stays null, 0 or false until
 * filled from outside. Replies are wrapped in the nested RepliesBean, which holds a list of
 * replyList items.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 动态
 */
public class DongTai implements Serializable {
    private String id;
    private int uid;
    private String nickName;
    private String headPath;
    private boolean superUser;
    private boolean topicUser;
    /**
     * An int rather than a boolean; this class puts no limit on its values.
     */
    private int hasFollow;
    private String content;
    private String pubTime;
    private String dateTime;
    private String status;
    private String tagId;
    private String tagName;
    private String wxMessage;
    private List<PicsBean> pics;
    private SupportersBean supporters;
    private RepliesBean replies;

    public String getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean isTopicUser() {
        return topicUser;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    /**
     * Stores the value as given; no other field changes with it.
     */
    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public String getContent() {
        return content;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getWxMessage() {
        return wxMessage;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public SupportersBean getSupporters() {
        return supporters;
    }

    public RepliesBean getReplies() {
        return replies;
    }

    /**
     * Static, so it can be created without a DongTai instance. It is also Serializable, which Java
     * serialization needs in order to write the outer replies field.
     */
    public static class RepliesBean implements Serializable {
        private List<replyList> replyList;

        public List<replyList> getReplyList() {
            return replyList;
        }
    }
}
