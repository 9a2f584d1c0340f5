/*
 * Cancel handler for a BottomDeleteDialog in ChatActivity; it only dismisses the dialog and leaves
 * the activity as it was.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class ChatDialogCancelListener implements View.OnClickListener {
    final ChatActivity activity;
    final BottomDeleteDialog dialog;

    ChatDialogCancelListener(ChatActivity activity, BottomDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
