/*
 * Stand-in for com.iflytek.aiui.AIUIEvent (iFlytek AIUI SDK): an event from the agent (1 result, 3 state, 8 command
 * return); the fields the app reads.
 */
package com.iflytek.aiui;

import android.os.Bundle;

public class AIUIEvent {

    public int eventType;
    public int arg1;
    public String info;
    public Bundle data;

    public AIUIEvent(int eventType, int arg1, int arg2, String info, Bundle data) {
        this.eventType = eventType;
        this.arg1 = arg1;
        this.info = info;
        this.data = data;
    }
}
