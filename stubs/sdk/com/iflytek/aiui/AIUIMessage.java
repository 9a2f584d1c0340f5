/*
 * Stand-in for com.iflytek.aiui.AIUIMessage (iFlytek AIUI SDK): a message to the agent (2 write, 4 reset, 7 wake up,
 * 10 set parameters).
 */
package com.iflytek.aiui;

public class AIUIMessage {

    public AIUIMessage(int msgType, int arg1, int arg2, String params, byte[] data) {
    }
}
