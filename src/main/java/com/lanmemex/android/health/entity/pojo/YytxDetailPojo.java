/*
 * Asks for the details of one medication reminder by its reminder id, which the constructor sets
 * and the accessors can change.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 用药提醒,查询详情
 */
public class YytxDetailPojo extends BasePojo implements Serializable {

    //提醒ID
    private String userRemindId;

    public YytxDetailPojo(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }
}
