/*
 * Notifies the password dialog's listener when the back key is released while the dialog is
 * showing.
 */
package com.lanmemex.android.health.ui.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final TextPassWordDialogFragment dialog;

    DialogBackKeyListener(TextPassWordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Checking ACTION_UP fires the callback once per press instead of on both key down and key
        // up.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (dialog.passwordListener != null) {
                dialog.passwordListener.onDialogDismiss();
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's normal back handling still
        // runs.
        return false;
    }
}
