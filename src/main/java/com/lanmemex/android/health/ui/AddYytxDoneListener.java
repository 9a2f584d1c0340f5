/*
 * Done handler for the cycle dialog. It closes the dialog, copies its cycle type and unit into the
 * activity and shows the two side by side in the cycle view.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.CycleDialog;

class AddYytxDoneListener implements View.OnClickListener {
    final AddYytxActivity activity;
     final CycleDialog pickerDialog;

    AddYytxDoneListener(AddYytxActivity addYytxActivity, CycleDialog cycleDialog) {
        this.activity = addYytxActivity;
        this.pickerDialog = cycleDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
        // The getters are read after dismiss, so the dialog must still report its selection once
        // closed.
        activity.cycleType = pickerDialog.getCycleType();
        activity.cycleUnit = pickerDialog.getCycleUnit();
        // 设置周期TextView
        activity.cycleView.setText(activity.cycleType + activity.cycleUnit);
    }

}
