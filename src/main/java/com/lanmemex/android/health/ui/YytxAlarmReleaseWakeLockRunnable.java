/*
 * Undoes the alarm screen's wake-up setup. It clears the window flags that turn the screen on,
 * keep it on, show the window over the lock screen and dismiss the keyguard, and then releases the
 * wake lock.
 */
package com.lanmemex.android.health.ui;

import android.view.WindowManager;

/**
 * 用药提醒闹钟 - 释放 WakeLock 并清除 window flags
 */
class YytxAlarmReleaseWakeLockRunnable implements Runnable {
    final YytxAlarmDialogActivity activity;

    YytxAlarmReleaseWakeLockRunnable(YytxAlarmDialogActivity a) { activity = a; }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Both null and isHeld are checked first, because releasing a WakeLock that is not held
        // throws.
        if ((null != activity.wakeLock) && (activity.wakeLock.isHeld())) {
            activity.wakeLock.release();
        }
    }
}
