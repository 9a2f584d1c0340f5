/*
 * Opens a reply input dialog for one feed item when the user is logged in, and otherwise hands off
 * to the adapter's login flow. The dialog's send callback is a ReplySubmitListener, which reads
 * this listener's adapter, item and position back to submit the reply.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.ui.DiscussInputDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;

class ReplyDialogClickListener implements View.OnClickListener{
    final DongTaiAdapter adapter;
    final DongTai dongTai;
    final int position;
    
    ReplyDialogClickListener(DongTaiAdapter adapter, DongTai dongTai, int position){
        this.adapter = adapter;
        this.dongTai = dongTai;
        this.position = position;
    }
    public void onClick(View v) {
        if(ImageLoaderUtil.isLoggedIn()){
            DiscussInputDialog replyDialog = new DiscussInputDialog(adapter.activity);
            replyDialog.show();
            replyDialog.setOnSendListener(new ReplySubmitListener(this, replyDialog));
            // The cast requires adapter.activity to be an Activity at runtime, not just any
            // Context, or this line throws ClassCastException.
            SystemUtils.showKeyboardDelayed((Activity) adapter.activity,
                    (View) replyDialog.getInputEditText());
            replyDialog.setCancelable(true);
        }else{
            adapter.startLogin();
        }
    }
}
