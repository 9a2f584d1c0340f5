/*
 * Done handler for the count picker. It closes the dialog, copies the chosen count into the
 * activity, shows it through a formatted string resource, and then has the activity rebuild its
 * time views.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.CountPickerDialog;

class AddYytxCountListener implements View.OnClickListener {
    final AddYytxActivity activity;
    final CountPickerDialog pickerDialog;

    AddYytxCountListener(AddYytxActivity addYytxActivity, CountPickerDialog countPickerDialog) {
        this.activity = addYytxActivity;
        this.pickerDialog = countPickerDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
        // 得到完成时候的Count
        activity.timesCount = pickerDialog.getCount();
        // The str_fycs_tip resource is used as a format string with timesCount as its only
        // argument, so it needs exactly one matching placeholder.
        activity.timesView.setText(String.format(activity.getString(R.string.str_fycs_tip), activity.timesCount));
        activity.updateTimeViews();
    }
}
