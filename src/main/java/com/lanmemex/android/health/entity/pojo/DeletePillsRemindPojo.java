/*
 * Carries one userRemindId string set at construction. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and editing the members changes it.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class DeletePillsRemindPojo extends BasePojo implements Serializable {
    private String userRemindId;

    public DeletePillsRemindPojo(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }
}
