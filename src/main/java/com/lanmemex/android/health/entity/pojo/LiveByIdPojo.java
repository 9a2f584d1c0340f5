/*
 * Paged request for one video id; page values pass to PagePojo.
 */
package com.lanmemex.android.health.entity.pojo;

public class LiveByIdPojo extends PagePojo {
    private String videoId;

    public LiveByIdPojo(int pageNo, int pageSize, String videoId) {
        super(pageNo, pageSize);
        this.videoId = videoId;
    }
}
