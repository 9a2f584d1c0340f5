/*
 * Cancel handler for the cycle dialog that only dismisses it. cycleType, cycleUnit and the cycle
 * text keep their earlier values; AddYytxDoneListener is the handler that copies them.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.CycleDialog;

class AddYytxDismissOnlyListener implements View.OnClickListener {
    final AddYytxActivity activity;
    final CycleDialog pickerDialog;

    AddYytxDismissOnlyListener(AddYytxActivity addYytxActivity, CycleDialog cycleDialog) {
        this.activity = addYytxActivity;
        this.pickerDialog = cycleDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
    }
}
