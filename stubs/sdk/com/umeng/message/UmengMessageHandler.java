/*
 * Stand-in for com.umeng.message.UmengMessageHandler (Umeng push SDK): the app's handler of pushed messages extends
 * it. A pushed message comes in through handleMessage: a custom message goes to dealWithCustomMessage, a notification
 * to dealWithNotificationMessage, which posts the notification getNotification builds.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static int notificationId;

    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(++notificationId, notification);
        }
    }

    /** null: the default notification. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
