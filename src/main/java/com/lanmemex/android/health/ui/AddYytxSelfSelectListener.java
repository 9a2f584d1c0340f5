/*
 * Self option of the contact-select dialog. It writes the literal "我" into the remind-me view and
 * contactName, then dismisses the dialog. Unlike the self name handler, it leaves patientName and
 * the view's enabled state alone.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.ContactSelectDialog;

class AddYytxSelfSelectListener implements View.OnClickListener {
    final AddYytxActivity activity;
    final ContactSelectDialog dialog;

    AddYytxSelfSelectListener(AddYytxActivity addYytxActivity, ContactSelectDialog contactSelectDialog) {
        this.activity = addYytxActivity;
        this.dialog = contactSelectDialog;
    }

    @Override
    public void onClick(View v) {
        activity.remindMeView.setText("我");
        activity.contactName = "我";
        dialog.dismiss();
    }
}
