/*
 * Tracks whether any activity of the app is started by counting lifecycle callbacks, so chat code
 * can use isEnabled() to tell foreground from background. init must run before getInstance, which
 * otherwise returns null, and it registers only once.
 */
package com.lanmemex.android.health.chat.core.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * 记录应用是否在前台
 */
public class ChatManager implements Application.ActivityLifecycleCallbacks {
    private static ChatManager instance;
    //已显示的界面数
    private int startedCount;

    public static void init(Context context) {
        if (instance == null) {
            instance = new ChatManager();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
    }

    public static ChatManager getInstance() {
        return instance;
    }

    /**
     * 应用在前台时为true
     */
    public boolean isEnabled() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When switching screens the new activity starts before the old one stops, so the count
        // goes e.g. 1→2→1 and never falsely reaches 0.
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
