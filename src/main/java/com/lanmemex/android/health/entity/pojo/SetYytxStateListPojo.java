/*
 * Wraps a list of SetYytxStatePojo entries so several medication-reminder states can be changed in
 * one request. The list is stored as given, and a null list stays null.
 */
package com.lanmemex.android.health.entity.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 用药提醒,修改状态
 */
public class SetYytxStateListPojo extends BasePojo implements Serializable {

    private static final long serialVersionUID = 77031055878890065L;
    //状态集合对象
    private List<SetYytxStatePojo> timeStates;

    public SetYytxStateListPojo(List<SetYytxStatePojo> timeStates) {
        this.timeStates = timeStates;
    }

    public List<SetYytxStatePojo> getTimeStates() {
        return timeStates;
    }

    public void setTimeStates(List<SetYytxStatePojo> timeStates) {
        this.timeStates = timeStates;
    }
}
