/*
 * Turns a back-key release on the password dialog into a cancel callback on the fragment's
 * listener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PasswordKeyListener implements DialogInterface.OnKeyListener {

    final PassWordDialogFragment passwordFragment;

    PasswordKeyListener(PassWordDialogFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking only ACTION_UP makes one back press notify once, not on both the down and the
        // up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // 点击返回监听
            if (this.passwordFragment.listener != null) {
                this.passwordFragment.listener.onCancel();
            }
        }
        // Returning false leaves the event unconsumed, so the dialog still runs its own back
        // handling.
        return false;
    }

}
