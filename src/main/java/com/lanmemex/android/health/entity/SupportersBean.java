/*
 * Holds a supporter count, a support flag and a list of UserBean supporters. The count is stored
 * on its own and is not computed from the list, so supportersCount and supporterList.size() can
 * disagree unless both are set together.
 */
package com.lanmemex.android.health.entity;

import java.io.Serializable;
import java.util.List;

public class SupportersBean implements Serializable {

    private int supportersCount;
    private boolean supportFlag;
    private List<UserBean> supporterList;

    public int getSupportersCount() {
        return supportersCount;
    }

    public void setSupportersCount(int supportersCount) {
        this.supportersCount = supportersCount;
    }

    public boolean isSupportFlag() {
        return supportFlag;
    }

    public void setSupportFlag(boolean supportFlag) {
        this.supportFlag = supportFlag;
    }

    public List<UserBean> getSupporterList() {
        return supporterList;
    }

    public void setSupporterList(List<UserBean> supporterList) {
        this.supporterList = supporterList;
    }
}
