/*
 * Keeps one right-docked floating window (XzsRightView) in two static fields, the view and its
 * layout params, so at most one exists at a time. show replaces any earlier window, hide leaves
 * the window attached but invisible, and remove detaches it. requestPositionUpdate reuses the
 * params set by show, so it does nothing until show has run.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ScreenUtil;

/**
 * 小助手靠右停靠时的悬浮窗（XzsRightView）
 */
public class FloatHistoryHelper {

    private static XzsRightView view;
    private static WindowManager.LayoutParams params;

    public static void show(Context context) {
        // Removing first stops a second show from stacking another window on top of the first.
        remove(context);
        view = new XzsRightView(context.getApplicationContext());
        params = XzsViewHelper.createLayoutParams();
        // Aligns the view's right edge with the screen edge: with a screen width of 1080 and a
        // view width of 120, x is 960.
        params.x = ScreenUtil.getScreenWidth(context) - view.getViewWidth();
        params.y = AppPrefs.getXzsY();
        view.setParams(params);
        EdgeHelper.windowManager(context).addView(view, params);
    }

    public static void hide(Context context) {
        if (view != null) {
            // The window stays attached and keeps its params, so isShowing turns false but view
            // stays non-null until remove.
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
     * 靠右时的宽度（未显示时为上次记下的宽度）
     */
    public static int getViewWidth() {
        // Falls back to the stored width, so callers still get a width while the window is absent.
        return view == null ? AppPrefs.getXzsRightWidth() : view.getViewWidth();
    }

    /**
     * 按设置里的位置移动悬浮窗
     */
    public static void requestPositionUpdate(Context context) {
        if (view != null) {
            // Only y is reread from the preferences; x keeps the right-edge value computed in
            // show.
            params.y = AppPrefs.getXzsY();
            EdgeHelper.windowManager(context).updateViewLayout(view, params);
        }
    }
}
