/*
 * Display data for one dynamic item: nickname, avatar path, text content and picture URL. The
 * no-argument constructor leaves all four null, and this class has no setter to change them.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class TopDynamic implements Serializable {
    private String nickName;
    private String headPath;
    private String content;
    private String picUrl;

    public TopDynamic() {
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
