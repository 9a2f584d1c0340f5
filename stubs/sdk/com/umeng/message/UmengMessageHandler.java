/*
 * Stand-in for com.umeng.message.UmengMessageHandler (Umeng push SDK): the app's handler of pushed messages extends
 * it. There is no push service here, so no message ever arrives.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    /** null: the default notification. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
