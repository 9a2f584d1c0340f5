/*
 * Shows the status view (XzsGrView) as a single window at the assistant's stored x and y, held in
 * a static field. launch closes it before it hands off to XzsViewHelper.goToHealth, and
 * GrViewTimeoutRunnable closes it once its time is up.
 */
package com.lanmemex.android.health.ui.view.xzs;

import android.content.Context;
import android.view.WindowManager;

import com.lanmemex.android.health.prefs.AppPrefs;

/**
 * 单击小助手后显示的状态视图（XzsGrView），点击它去健康页
 */
class ShortcutLauncher {

    private static XzsGrView view;

    static void show(Context context, int mode) {
        // Removing first means a second tap replaces the window instead of adding another one.
        remove(context);
        view = new XzsGrView(context.getApplicationContext(), mode);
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
        return view != null;
    }

    /**
     * 收起状态视图，打开健康页
     */
    static void launch(Context context) {
        // The window is removed before navigation so it does not stay over the health page.
        remove(context);
        XzsViewHelper.goToHealth(context);
    }
}
