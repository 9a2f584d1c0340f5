/*
 * Stand-in for com.tencent.TIMSoundElem (Tencent IM SDK, legacy com.tencent API): a voice element (a local file)
 * and its duration in seconds.
 */
package com.tencent;

public class TIMSoundElem extends TIMElem {

    private String path;
    private long duration;

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
