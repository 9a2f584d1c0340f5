/*
 * Self option of the contact-source dialog. It puts the literal "我" into both the patient view and
 * patientName, then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSourceDialog;

class AddYytxSelfNameListener implements View.OnClickListener {
    final AddYytxActivity activity;
    final ContactSourceDialog dialog;

    AddYytxSelfNameListener(AddYytxActivity addYytxActivity, ContactSourceDialog contactSourceDialog) {
        this.activity = addYytxActivity;
        this.dialog = contactSourceDialog;
    }

    @Override
    public void onClick(View v) {
        activity.patientView.setText("我");
        activity.patientName = "我";
        // Undoes the disable done by the contacts option of the same dialog.
        activity.remindMeView.setEnabled(true);
        dialog.dismiss();
    }
}
