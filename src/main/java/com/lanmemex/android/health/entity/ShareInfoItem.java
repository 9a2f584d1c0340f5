/*
 * Serializable record of one sharer with uid, nick name, head path, insert date and two role
 * flags, all read-only.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class ShareInfoItem implements Serializable {
    /**
     * Uid is a string here, while PersonBean keeps uid as an int, so comparing the two needs a
     * conversion.
     */
    private String uid;
    private String nickName;
    private String headPath;
    private String insertDate;
    private boolean superUser;
    private boolean topicUser;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean isTopicUser() {
        return topicUser;
    }
}
