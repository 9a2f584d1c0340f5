/*
 * Follows EdgeHelper's single-window pattern for an XzsLeftView: show replaces any existing ball,
 * and the params are kept so requestPositionUpdate can move it later.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lanmemex.android.health.prefs.AppPrefs;

/**
 * 小助手靠左停靠时的悬浮球（XzsLeftView）
 */
public class FloatBallHelper {

    private static XzsLeftView view;
    private static WindowManager.LayoutParams params;

    public static void show(Context context) {
        remove(context);
        view = new XzsLeftView(context.getApplicationContext());
        params = XzsViewHelper.createLayoutParams();
        // x is forced to 0, and only y comes from the saved position.
        params.x = 0;
        params.y = AppPrefs.getXzsY();
        view.setParams(params);
        EdgeHelper.windowManager(context).addView(view, params);
    }

    public static void hide(Context context) {
        if (view != null) {
            // The window stays attached; only its visibility changes.
            view.setVisibility(View.GONE);
        }
    }

    public static void remove(Context context) {
        if (view != null) {
            EdgeHelper.windowManager(context).removeView(view);
            view = null;
        }
    }

    public static boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 按设置里的位置移动悬浮球
     */
    public static void requestPositionUpdate(Context context) {
        if (view != null) {
            // Only y is refreshed, from the value currently saved in AppPrefs.
            params.y = AppPrefs.getXzsY();
            EdgeHelper.windowManager(context).updateViewLayout(view, params);
        }
    }
}
