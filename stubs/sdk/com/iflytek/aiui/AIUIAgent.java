/*
 * Stand-in for com.iflytek.aiui.AIUIAgent (iFlytek AIUI SDK). There is no AIUI service here: the agent takes the
 * app's messages and understands nothing of them, so no result event ever comes.
 */
package com.iflytek.aiui;

import android.content.Context;

public class AIUIAgent {

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        return new AIUIAgent();
    }

    public void sendMessage(AIUIMessage message) {
    }

    public void destroy() {
    }
}
