/*
 * Holds one content string with no setter, so it is null unless filled from outside.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

/**
 * 治疗方法
 */
public class Cure implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
