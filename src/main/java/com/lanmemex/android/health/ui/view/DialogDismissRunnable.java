/*
 * Runnable that calls dismiss() on the PopupDialog it was built with, so a dismiss can be posted
 * or delayed.
 */
package com.lanmemex.android.health.ui.view;

class DialogDismissRunnable implements Runnable {
    final PopupDialog dialog;

    DialogDismissRunnable(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
