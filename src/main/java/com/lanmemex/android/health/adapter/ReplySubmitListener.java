/*
 * Send callback for the reply dialog: on send it reads the typed text and passes it to the
 * adapter's requestReply, along with the item id and position taken from the owning
 * ReplyDialogClickListener.
 */
package com.lanmemex.android.health.adapter;

import com.lanmemex.android.health.ui.DiscussInputDialog;

class ReplySubmitListener implements DiscussInputDialog.SendCallback{
    final ReplyDialogClickListener holder;
    final DiscussInputDialog dialog;
    
    ReplySubmitListener(ReplyDialogClickListener holder, DiscussInputDialog dialog){
        this.holder = holder;
        this.dialog = dialog;
    }
    @Override
    public void onSend() {
        holder.adapter.requestReply(holder.dongTai.getId(), dialog.getInputText(), holder.position);
    }
}
