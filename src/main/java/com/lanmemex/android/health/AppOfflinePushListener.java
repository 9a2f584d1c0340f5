/*
 * Handles IM offline-push notifications by calling each notification's own doNotify, with the
 * application as context and the app icon as the status-bar icon.
 */
package com.lanmemex.android.health;

import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;

/**
 * IM离线推送：应用在后台时收到的消息以通知栏提示
 */
class AppOfflinePushListener implements TIMOfflinePushListener {

    final RKApplication application;

    AppOfflinePushListener(RKApplication application) {
        this.application = application;
    }

    @Override
    public void handleNotification(TIMOfflinePushNotification notification) {
        notification.doNotify(application, R.drawable.icon);
    }
}
