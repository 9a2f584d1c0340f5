/*
 * Send callback for the reply dialog: it passes the DongTai id, the dialog's current text and the
 * list position to the adapter's replyDongTai.
 */
package com.lanmemex.android.health.adapter;

import com.lanmemex.android.health.ui.DiscussInputDialog;

class DongTaiMoreConfirmListener implements DiscussInputDialog.SendCallback {
    final DongTaiMoreClickListener clickListener;
    final DiscussInputDialog currentEditTextDialog;

    DongTaiMoreConfirmListener(DongTaiMoreClickListener clickListener, DiscussInputDialog discussInputDialog) {
        this.clickListener = clickListener;
        currentEditTextDialog = discussInputDialog;
    }

    @Override
    public void onSend() {
        // The text is read when Send is pressed rather than when the dialog opened, so it holds
        // whatever the user typed.
        this.clickListener.adapter.replyDongTai(this.clickListener.dongTai.getId(), this.currentEditTextDialog.getInputText(), this.clickListener.position);
    }
}
