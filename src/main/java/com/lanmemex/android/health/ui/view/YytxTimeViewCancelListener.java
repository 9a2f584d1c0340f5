/*
 * Closes the reminder's confirmation dialog without syncing its state when Cancel is tapped.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class YytxTimeViewCancelListener implements View.OnClickListener {
    final YytxTimeView timeView;
    final ConfirmDialog dialog;

    YytxTimeViewCancelListener(YytxTimeView timeView, ConfirmDialog dlg) {
        this.timeView = timeView;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
