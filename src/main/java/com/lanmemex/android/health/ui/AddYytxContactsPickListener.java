/*
 * Pick option of the contact-select dialog: it opens ContactsActivity for a result under request
 * code 1 and dismisses the dialog. The self option of the same dialog instead sets the remind-me
 * contact directly.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSelectDialog;

class AddYytxContactsPickListener implements View.OnClickListener {
    final AddYytxActivity activity;
    final ContactSelectDialog dialog;

     AddYytxContactsPickListener(AddYytxActivity addYytxActivity, ContactSelectDialog contactSelectDialog) {
        this.activity = addYytxActivity;
        this.dialog = contactSelectDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();
    }
}
