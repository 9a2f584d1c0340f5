/*
 * Stand-in for com.iflytek.aiui.AIUIListener (iFlytek AIUI SDK).
 */
package com.iflytek.aiui;

public interface AIUIListener {

    void onEvent(AIUIEvent event);
}
