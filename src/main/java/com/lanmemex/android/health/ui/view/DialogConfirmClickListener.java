/*
 * Confirm-button handler for TextPassWordDialogFragment. It passes the text now in the password
 * field to the optional listener and then dismisses.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final TextPassWordDialogFragment dialog;

    DialogConfirmClickListener(TextPassWordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.passwordListener != null) {
            dialog.passwordListener.onPasswordEntered(dialog.passwordEdit.getText().toString());
        }
        // dismissAllowingStateLoss avoids an exception when the click arrives after the host has
        // saved its state.
        dialog.dismissAllowingStateLoss();
    }
}
