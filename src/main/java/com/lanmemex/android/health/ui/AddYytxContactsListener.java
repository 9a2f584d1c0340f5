/*
 * Contacts option of the contact-source dialog: it opens ContactsActivity for a result and closes
 * the dialog. It is the alternative to the self option, which sets the patient name directly.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSourceDialog;

class AddYytxContactsListener implements View.OnClickListener {
    final AddYytxActivity activity;
     final ContactSourceDialog dialog;

     AddYytxContactsListener(AddYytxActivity addYytxActivity, ContactSourceDialog contactSourceDialog) {
        this.activity = addYytxActivity;
        this.dialog = contactSourceDialog;
    }

    @Override
    public void onClick(View v) {
        // The remind-me view stays disabled from here on; AddYytxSelfNameListener enables it
        // again.
        activity.remindMeView.setEnabled(false);
        Intent intent = new Intent(activity, ContactsActivity.class);
        // Request code 2, distinct from the 1 used by the contact-select dialog's pick handler.
        activity.startActivityForResult(intent,2);
        dialog.dismiss();
    }
}
