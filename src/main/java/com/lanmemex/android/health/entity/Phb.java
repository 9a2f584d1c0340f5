/*
 * Holds one PhbEntity named me and a list of PhbEntity rows, stored in stepCountChartList but
 * exposed as getUserList and setUserList.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Phb implements Serializable {
    private PhbEntity me;
    private List<PhbEntity> stepCountChartList;

    public Phb(PhbEntity me, List<PhbEntity> userList) {
        this.me = me;
        this.stepCountChartList = userList;
    }

    /**
     * When me is null, this returns a new default PhbEntity that is not stored, with null strings,
     * 0 numbers and false flags; changes made to it are lost.
     */
    public PhbEntity getMe() {
        return me == null ? new PhbEntity() : me;
    }

    public void setMe(PhbEntity me) {
        this.me = me;
    }

    /**
     * Works the same way: when the field is null, a new empty list is returned and not stored.
     */
    public List<PhbEntity> getUserList() {
        return stepCountChartList == null ? new ArrayList<PhbEntity>() : stepCountChartList;
    }

    public void setUserList(List<PhbEntity> userList) {
        this.stepCountChartList = userList;
    }
}
