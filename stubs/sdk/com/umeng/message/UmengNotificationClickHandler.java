/*
 * Stand-in for com.umeng.message.UmengNotificationClickHandler (Umeng push SDK): the app's handler of notification
 * taps extends it.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** A tap on a notification: its custom action goes to dealWithCustomAction. */
    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomAction(context, msg);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
