/*
 * Describes one slice of chat records by offset, count, fromUid and topicId. The constructor
 * converts a page number into that offset, and the topicId getter maps null to an empty string.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class GetChatRecordPojo extends BasePojo implements Serializable {

    private int skip;
    private int size;
    private int fromUid;
    private String topicId;

    public GetChatRecordPojo(int page, int size, int fromUid, String topicId) {
        // skip = page × size, so page 0 starts at 0 and page 2 with size 20 skips 40; a later
        // setSize call leaves skip unchanged.
        this.skip = page * size;
        this.size = size;
        this.fromUid = fromUid;
        this.topicId = topicId;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public String getTopicId() {
        return topicId == null ? "" : topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
