/*
 * Switches one medication reminder on or off: the reminder id selects it and isUse carries the new
 * value.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;

/**
 * 修改用药提醒是否生效
 */
public class SetYytxUserPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = 806523082172312019L;
    private String userRemindId;
    //	0:不生效 1：生效
    private int isUse;

    /**
     * For example, passing 0 turns the reminder off and passing 1 turns it on, per the codes on
     * isUse; other ints are not rejected here.
     */
    public SetYytxUserPojo(String userRemindId, int isUse) {
        this.userRemindId = userRemindId;
        this.isUse = isUse;
    }

    public String getUserRemindId() {
        return userRemindId;
    }

    public void setUserRemindId(String userRemindId) {
        this.userRemindId = userRemindId;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
