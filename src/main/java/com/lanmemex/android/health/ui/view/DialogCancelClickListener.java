/*
 * Cancel-button handler for TextPassWordDialogFragment. It tells the optional password listener
 * that the dialog is closing and then dismisses the fragment.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final TextPassWordDialogFragment dialog;

    DialogCancelClickListener(TextPassWordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.passwordListener != null) {
            dialog.passwordListener.onDialogDismiss();
        }
        dialog.dismissAllowingStateLoss();
    }
}
