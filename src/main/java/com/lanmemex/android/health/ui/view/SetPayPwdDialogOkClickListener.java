/*
 * Click handler for the ok button of SetPayPwdDialog. It starts SetPayPwdActivity from the
 * dialog's context, cast to Activity, and then dismisses the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.view.View;

import com.lanmemex.android.health.ui.SetPayPwdActivity;

class SetPayPwdDialogOkClickListener implements View.OnClickListener {
    final SetPayPwdDialog dialog;

    SetPayPwdDialogOkClickListener(SetPayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SetPayPwdActivity.start((Activity) dialog.context);
        dialog.dismiss();
    }

}
