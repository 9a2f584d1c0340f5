/*
 * Stand-in for com.tencent.TIMOfflinePushNotification (Tencent IM SDK, legacy com.tencent API): a message that
 * came while the app was in the background, shown as a plain notification. There is no offline push service here,
 * so nothing hands one to the app.
 */
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class TIMOfflinePushNotification {

    private static final String CHANNEL_ID = "im_offline_push";

    String title;
    String content;

    public void doNotify(Context context, int iconID) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(iconID)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "IM",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        manager.notify(CHANNEL_ID, 0, builder.build());
    }
}
