/*
 * Cancel button of the password dialog: tells the optional listener through onCancel, then
 * dismisses allowing state loss, so the dismiss does not throw after the fragment's state was
 * saved.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class PasswordCancelListener implements View.OnClickListener {

    final PassWordDialogFragment passwordFragment;

    PasswordCancelListener(PassWordDialogFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.passwordFragment.listener != null) {
            this.passwordFragment.listener.onCancel();
        }
        this.passwordFragment.dismissAllowingStateLoss();
    }

}
