/*
 * Shows the assistant's "more" view (XzsMoreView) as a window at the assistant's stored x and y,
 * and keeps it in a static field so there is only one. launch removes the view before it opens
 * VoiceActivity, and MoreViewTimeoutRunnable uses isShowing and remove to close it when time runs
 * out.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.VoiceActivity;

/**
 * 连击小助手后显示的“更多”视图（XzsMoreView），点击它打开语音助手
 */
class MoreLauncher {

    private static XzsMoreView view;

    static void show(Context context, int mode) {
        // Clears any earlier view so a repeated show never leaves an orphaned window in the
        // WindowManager.
        remove(context);
        view = new XzsMoreView(context.getApplicationContext(), mode);
        WindowManager.LayoutParams params = XzsViewHelper.createLayoutParams();
        params.x = AppPrefs.getXzsX();
        params.y = AppPrefs.getXzsY();
        view.setParams(params);
        EdgeHelper.windowManager(context).addView(view, params);
    }

    static void remove(Context context) {
        if (view != null) {
            EdgeHelper.windowManager(context).removeView(view);
            view = null;
        }
    }

    static boolean isShowing() {
        // Only tests for null, because this view is detached by remove rather than hidden.
        return view != null;
    }

    /**
     * 收起“更多”视图，打开语音助手
     */
    static void launch(Context context) {
        remove(context);
        Intent intent = new Intent(context, VoiceActivity.class);
        // NEW_TASK is needed because the context passed in may not be an activity, such as the
        // application context behind the floating window.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
