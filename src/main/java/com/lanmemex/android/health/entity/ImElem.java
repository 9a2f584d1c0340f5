/*
 * One element of a chat message, with a type, text, an int index and raw byte data. Every field
 * can be changed through its setter.
 */
package com.lanmemex.android.health.entity;

/**
 * 聊天消息元素
 */
public class ImElem {
    private int type;    // 0：文字 1：表情
    private String text;
    private int index;
    private byte[] data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the array reference and the getter returns that same reference, so a change to the
     * array shows on both sides.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
