/*
 * Click handler that only closes the given bottom dialog; the activity reference it holds is never
 * read.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ServiceStageActivity activity;
    final MyBottomDialog dialog;

    CancelClickListener(ServiceStageActivity activity, MyBottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
