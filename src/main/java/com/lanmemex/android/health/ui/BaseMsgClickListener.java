/*
 * Click handler for the message popup. It always hides the popup first; when there is no current
 * message or isSick is set, it also finishes every activity except the main one and calls
 * XzsViewHelper.goToHealth.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;
import android.view.View;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;

class BaseMsgClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseMsgClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideMsgPop();

        if (TextUtils.isEmpty(activity.currentMsg) || activity.isSick) {
            // If the app instance is null, no activities are finished, but the navigation below
            // still happens.
            if (RKApplication.app != null)
                RKApplication.app.finishActivitiesExceptMain();

            XzsViewHelper.goToHealth(activity.getApplicationContext());
        }
    }
}
