/*
 * Serializable search hit with a sick id, sick name and topic name, all strings exposed only
 * through getters.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;

public class PossibleSickItem implements Serializable {
    private String sickId;
    private String sickName;
    private String topicName;

    public String getSickId() {
        return sickId;
    }

    public String getSickName() {
        return sickName;
    }

    public String getTopicName() {
        return topicName;
    }
}
