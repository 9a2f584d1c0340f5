/*
 * Contact choice in ContactSourceDialog. It disables remindText, starts ContactsActivity for a
 * result with request code 2, then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSourceDialog;

/**
 * 用药提醒详情 — 跳转联系人页选择
 */
class YytxDetailContactsSelectClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final ContactSourceDialog dialog;
    YytxDetailContactsSelectClickListener(YytxDetailNewActivity a, ContactSourceDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        // remindText stays disabled until the self choice in the same dialog enables it again.
        activity.remindText.setEnabled(false);
        Intent contactsIntent = new Intent(activity, ContactsActivity.class);
        activity.startActivityForResult(contactsIntent, 2);
        dialog.dismiss();
    }
}
