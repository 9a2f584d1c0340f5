/*
 * Holds a share count and a list of ShareInfoItem entries. The count is stored separately from the
 * list, so nothing here keeps it equal to the list size.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class ShareInfoResponse implements Serializable {
    private int shareCount;
    private List<ShareInfoItem> user;

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public List<ShareInfoItem> getUser() {
        return user;
    }

    public void setUser(List<ShareInfoItem> user) {
        this.user = user;
    }
}
