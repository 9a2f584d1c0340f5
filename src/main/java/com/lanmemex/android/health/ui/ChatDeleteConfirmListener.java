/*
 * Confirm handler for a BottomDeleteDialog in ChatActivity: it asks the activity to close the
 * current topic, then dismisses the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class ChatDeleteConfirmListener implements View.OnClickListener {
    final ChatActivity activity;
    final BottomDeleteDialog dialog;

    ChatDeleteConfirmListener(ChatActivity activity, BottomDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.closeTopic();
        dialog.dismiss();
    }
}
