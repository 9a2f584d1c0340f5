/*
 * Click handler that dismisses the activity's tipPop, which must already be set when the click
 * arrives.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class BaseTipDismissListener implements View.OnClickListener {
    final BaseActivity activity;

     BaseTipDismissListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.tipPop.dismiss();
    }
}
