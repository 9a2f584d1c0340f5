/*
 * Serializable record for one video entry, with file name, start time and video URL, each stored
 * as a string and exposed only by a getter.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class LiveEntity implements Serializable {
    private String fileName;
    private String startTime;
    private String videoUrl;

    public String getFileName() {
        return fileName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
