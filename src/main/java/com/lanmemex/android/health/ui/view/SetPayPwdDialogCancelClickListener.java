/*
 * Click handler for the cancel button of SetPayPwdDialog that only dismisses the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class SetPayPwdDialogCancelClickListener implements View.OnClickListener {
    final SetPayPwdDialog dialog;

    SetPayPwdDialogCancelClickListener(SetPayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
