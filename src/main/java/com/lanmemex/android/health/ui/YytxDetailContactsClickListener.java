/*
 * Contact choice in ContactSelectDialog on the reminder detail page. It opens ContactsActivity for
 * a result with request code 1, then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSelectDialog;

/**
 * 用药提醒详情 — 联系人选择弹窗：跳转联系人页
 */
class YytxDetailContactsClickListener implements View.OnClickListener {
    final YytxDetailNewActivity activity;
    final ContactSelectDialog dialog;
    YytxDetailContactsClickListener(YytxDetailNewActivity a, ContactSelectDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        Intent contactsIntent = new Intent(activity, ContactsActivity.class);
        // Request code 1 keeps this result apart from the taker contact pick, which uses code 2.
        activity.startActivityForResult(contactsIntent, 1);
        dialog.dismiss();
    }
}
