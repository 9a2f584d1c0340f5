/*
 * Handles the reminder confirmation: it syncs the time view's state through syncState and then
 * closes the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class YytxTimeViewConfirmListener implements View.OnClickListener {
    final YytxTimeView timeView;
    final ConfirmDialog dialog;

    YytxTimeViewConfirmListener(YytxTimeView timeView, ConfirmDialog dlg) {
        this.timeView = timeView;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        timeView.syncState();
        dialog.dismiss();
    }
}
