/*
 * Keeps at most one XzsCommonView overlay, held in a static field. show removes any previous
 * window before adding a new one, and remembers mode and allState so that show(context) and
 * restore can rebuild with the same state. The position is read from AppPrefs each time a window
 * is created, while hide only changes visibility.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lanmemex.android.health.prefs.AppPrefs;

/**
 * 小助手主悬浮窗（XzsCommonView）：在上次的位置显示、隐藏、移除
 */
public class EdgeHelper {

    /**
     * Null means no window is currently added.
     */
    private static XzsCommonView view;
    private static int mode;
    private static int allState;

    /**
     * 按状态创建并显示
     */
    public static void show(Context context, int mode, int allState) {
        EdgeHelper.mode = mode;
        EdgeHelper.allState = allState;
        // Removing first keeps a second window from stacking on top of the first.
        remove(context);
        // The view and window use the application context rather than the caller's.
        Context app = context.getApplicationContext();
        view = new XzsCommonView(app, mode, allState);
        WindowManager.LayoutParams params = XzsViewHelper.createLayoutParams();
        params.x = AppPrefs.getXzsX();
        params.y = AppPrefs.getXzsY();
        view.setParams(params);
        windowManager(app).addView(view, params);
    }

    /**
     * 按上次的状态重新显示（位置取自设置）
     */
    public static void show(Context context) {
        // If the two-argument show has never been called, this uses mode 0 and allState 0.
        show(context, mode, allState);
    }

    public static void hide(Context context) {
        if (view != null) {
            // The window stays attached, so restore can show it again without re-reading the
            // position.
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏后恢复显示；没有窗口时重新创建
     */
    public static void restore(Context context) {
        if (view == null) {
            show(context);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void remove(Context context) {
        if (view != null) {
            windowManager(context).removeView(view);
            view = null;
        }
    }

    public static boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 悬浮窗是否在屏幕左半边
     */
    public static boolean isDockedLeft() {
        // Also true when no window exists.
        return view == null || view.isLeftHalf();
    }

    public static int getViewWidth() {
        return view == null ? 0 : view.getViewWidth();
    }

    /**
     * 靠右停靠时的宽度（XzsRightView 记下的）
     */
    public static int getRightWidth() {
        return AppPrefs.getXzsRightWidth();
    }

    /**
     * Shared with FloatBallHelper.
     */
    static WindowManager windowManager(Context context) {
        return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
