/*
 * Opens a reply input dialog for one DongTai in DongTaiDetailAdapter when the user is logged in,
 * and otherwise sends them to login. The dialog's send callback, DongTaiMoreConfirmListener, reads
 * this listener's adapter, dongTai and position to post the reply.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.view.View;

import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.ui.DiscussInputDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;

class DongTaiMoreClickListener implements View.OnClickListener {
    final DongTaiDetailAdapter adapter;
    final DongTai dongTai;
    final int position;

    DongTaiMoreClickListener(DongTaiDetailAdapter parent, DongTai dongTai, int position) {
        this.adapter = parent;
        this.dongTai = dongTai;
        this.position = position;
    }

    public void onClick(View v) {
        if (ImageLoaderUtil.isLoggedIn()) {
            final DiscussInputDialog currentEditTextDialog = new DiscussInputDialog(this.adapter.activity);
            currentEditTextDialog.show();
            currentEditTextDialog.setOnSendListener(new DongTaiMoreConfirmListener(this, currentEditTextDialog));
            // The keyboard is requested for the dialog's own EditText, and the cast requires
            // adapter.activity to be an Activity instance.
            SystemUtils.showKeyboardDelayed((Activity) this.adapter.activity, currentEditTextDialog.getInputEditText());
            currentEditTextDialog.setCancelable(true);
            // Returning here skips the login redirect below, which only runs for users who are not
            // logged in.
            return;
        }
        this.adapter.gotoLogin();
    }
}
