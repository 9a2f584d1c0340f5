/*
 * Runnable that closes a PayDialog and then reports onPayFailed to the fragment's result listener.
 */
package com.lanmemex.android.health.ui.view;

class PayDismissRunnable implements Runnable {
    final SelectPayDialogFragment fragment;
    final PayDialog dialog;

    PayDismissRunnable(SelectPayDialogFragment fragment, PayDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        // Unlike the other pay callbacks, this call has no null check on payResultListener.
        fragment.payResultListener.onPayFailed();
    }
}
