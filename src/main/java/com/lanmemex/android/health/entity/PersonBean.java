/*
 * Serializable user summary with uid, nick name, head image path, a follow state and two role
 * flags; only the follow state can change after creation.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PersonBean implements Serializable {
    private int uid;
    private String nickName;
    private String headPath;
    /**
     * Stored as an int rather than a boolean, and setHasFollow writes whatever value the caller
     * gives, with no range check.
     */
    private int hasFollow;
    private boolean superUser;
    private boolean topicUser;

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public int getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(int hasFollow) {
        this.hasFollow = hasFollow;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean isTopicUser() {
        return topicUser;
    }
}
