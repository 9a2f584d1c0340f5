/*
 * Click handler for one option of the sick time dialog. It records duration code "3" on the
 * activity, writes the matching label into hbsc, makes the doctor layout visible and then closes
 * the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.SickTimeDialog;

class TopicPeriodSelectListener implements View.OnClickListener {
    final AddTopicActivity activity;
    final SickTimeDialog dialog;

    TopicPeriodSelectListener(AddTopicActivity activity, SickTimeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.illnessDuration = "3";
        activity.hbsc.setText("6个月以上");
        activity.doctorLayout.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
