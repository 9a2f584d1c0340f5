/*
 * Posts a system notification for incoming chat messages while no activity of the app is started.
 * init subscribes it to ChatConnection. Each message that is not null, not sent by this user, and
 * arrives while ChatManager reports the app in the background produces a notification that opens
 * MainActivity. All notifications share NOTIFY_ID, so a newer message replaces the previous one
 * rather than stacking. reset unsubscribes and cancels that notification.
 */
package com.lanmemex.android.health.chat.core.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.TIMMessage;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.ui.MainActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * 医生消息提醒：应用在后台时收到消息发通知
 */
public class ChatContactManager implements Observer {
    private static final int NOTIFY_ID = 1;
    private static final String CHANNEL_ID = "chat";
    private static ChatContactManager instance;

    ChatContactManager() {
    }

    public static synchronized ChatContactManager getInstance() {
        if (instance == null) {
            instance = new ChatContactManager();
        }
        return instance;
    }

    public void init() {
        ChatConnection.getInstance().addObserver(this);
    }

    /**
     * 换账号登录前停止提醒并清除通知
     */
    public void reset() {
        ChatConnection.getInstance().deleteObserver(this);
        getNotificationManager().cancel(NOTIFY_ID);
    }

    @Override
    public void update(Observable observable, Object data) {
        TIMMessage message = (TIMMessage) data;
        // null is ChatConnection's refresh signal, not a real message. ChatManager.init must
        // already have run, because ChatManager.getInstance returns null before it.
        if (message == null || message.isSelf() || ChatManager.getInstance().isEnabled()) {
            return;
        }
        Context context = RKApplication.app();
        NotificationManager manager = getNotificationManager();
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("您有一条新的咨询消息")
                .setContentIntent(intent)
                .setAutoCancel(true);
        // Channels exist from API 26 on. Creating the same channel id again does not add a second
        // channel, so doing it for each message is fine.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "咨询消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) RKApplication.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
