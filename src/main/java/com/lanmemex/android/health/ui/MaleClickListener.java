/*
 * Click handler in the sex selection dialog that closes the dialog, stores the fixed label in the
 * activity and shows it in the activity's text view.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class MaleClickListener implements View.OnClickListener {

    final UpdateBodyActivity activity;
    final com.lanmemex.android.health.ui.view.SexSelectDialog dialog;

    MaleClickListener(UpdateBodyActivity activity, com.lanmemex.android.health.ui.view.SexSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The field is set before the view, so a later submit reads the same value the user sees.
        activity.sex = "男";
        activity.sexView.setText(activity.sex);
    }
}
