/*
 * Mutable record of a posted comment, with an id, its content and an int position. Each is set
 * through its setter after the no-arg constructor runs.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 评论成功后的评论
 */
public class CommentEntity implements Serializable {
    private String id;
    private String content;
    /**
     * Starts at 0 until setPosition is called.
     */
    private int position;

    public CommentEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
