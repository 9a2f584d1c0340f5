/*
 * Click handler that opens JkgjActivity from a BaseActivity and then dismisses that activity's
 * tipPop.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class BaseJkgjClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseJkgjClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.toActivity(JkgjActivity.class);
        activity.tipPop.dismiss();
    }
}
