/*
 * Serializable holder of two int fields, mp3Url and videoUrl, each defaulting to 0 and changed
 * only through its setter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class DeepEntity implements Serializable {

    private int mp3Url;
    private int videoUrl;

    public int getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(int mp3Url) {
        this.mp3Url = mp3Url;
    }

    public int getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(int videoUrl) {
        this.videoUrl = videoUrl;
    }
}
