/*
 * Restores the host activity's window to full opacity when a popup closes, undoing the dimming
 * that PopupHelper applies when it shows the popup.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupHelper popupHelper;

    PopupDismissListener(PopupHelper popupHelper) {
        this.popupHelper = popupHelper;
    }

    @Override
    public void onDismiss() {
        Activity activity = popupHelper.activity;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
