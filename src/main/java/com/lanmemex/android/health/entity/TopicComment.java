/*
 * One row in a comment list: a real comment with author, content, time text and support data, a
 * group heading, or an empty-list placeholder. Each constructor sets only its marker fields, so
 * the comment fields stay null, 0 or false on rows built with them. Only supportCount and
 * isSupport can change after construction, so a row's support state and count can be updated in
 * place.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 话题评论
 */
public class TopicComment implements Serializable {
    private String id;
    private int uid;
    private String nickName;
    private String headPath;
    private String userTypeName;
    private String content;
    private String replyTimeName;
    private int supportCount;
    private int isSupport;
    private boolean tip;    // 分组标题
    private String tipName;
    private boolean emptyTip;    // 暂无评论

    public TopicComment(boolean emptyTip) {
        this.emptyTip = emptyTip;
    }

    public TopicComment(boolean tip, String tipName) {
        this.tip = tip;
        this.tipName = tipName;
    }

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

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getContent() {
        return content;
    }

    public String getReplyTimeName() {
        return replyTimeName;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public boolean isTip() {
        return tip;
    }

    public String getTipName() {
        return tipName;
    }

    public boolean isEmptyTip() {
        return emptyTip;
    }

    /**
     * Treats only the stored value 1 as supported; 0 or any other number reads as false.
     */
    public boolean isSupport() {
        return isSupport == 1;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }
}
