/*
 * Serializable news article with id, title, image, keywords, time, read count, HTML body, a
 * category flag and a list of Category. Only the id is set at construction; the read count and
 * HTML body can be updated later, while the other fields have getters only.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 健康资讯
 */
public class News implements Serializable {
    private String id;
    private String title;
    private String img;
    private String keywords;
    private String time;
    private int readCount;
    private String htmlMessage;
    private boolean category;
    private List<Category> categories;

    /**
     * Creates an article known only by its id; the other strings stay null, readCount stays 0 and
     * category stays false until set.
     */
    public News(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getTime() {
        return time;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * Replaces the count outright, so a caller adding one view passes getReadCount() + 1; for
     * example 41 becomes 42.
     */
    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getHtmlMessage() {
        return htmlMessage;
    }

    public void setHtmlMessage(String htmlMessage) {
        this.htmlMessage = htmlMessage;
    }

    public boolean isCategory() {
        return category;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
