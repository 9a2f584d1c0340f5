/*
 * Carries one userRemindId string, set by the constructor and replaceable by its setter. The fixed
 * serialVersionUID keeps serialized copies readable as long as that number is kept.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

public class DeleteYytxPojo extends BasePojo implements Serializable {


    private static final long serialVersionUID = -2366507006452195777L;
    private String userRemindId;

    public DeleteYytxPojo(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }
}
