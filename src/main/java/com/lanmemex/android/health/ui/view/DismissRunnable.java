/*
 * Runnable that dismisses the held popup dialog whenever it is run.
 */
package com.lanmemex.android.health.ui.view;

class DismissRunnable implements Runnable {

    final PopupDialog dialog;

    DismissRunnable(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
