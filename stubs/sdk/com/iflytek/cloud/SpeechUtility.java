/*
 * Stand-in for com.iflytek.cloud.SpeechUtility (iFlytek MSC speech SDK): the SDK set-up; there is nothing to set up here.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    public static SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
