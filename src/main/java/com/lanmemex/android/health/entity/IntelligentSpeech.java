/*
 * One voice-assistant dialogue entry with text, type, params, an int site and a button URL. Only
 * text and site have setters, so an entry built locally carries just those two while type, params
 * and buttonUrl stay null.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 语音助手的一条对话
 */
public class IntelligentSpeech implements Serializable {
    private String text;
    private String type;
    private String params;
    private int site;
    private String buttonUrl;

    public IntelligentSpeech() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getParams() {
        return params;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }
}
