/*
 * One of the illness-duration choices in SickTimeDialog. It stores code "0" in illnessDuration,
 * shows the matching label in hbsc, reveals doctorLayout and closes the dialog; the sibling
 * choices use "1" and "2".
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.SickTimeDialog;

/** AddTopicActivity — 持续时间：一周内 */
class AddTopicOneWeekClickListener implements View.OnClickListener {
    final AddTopicActivity activity;
    final SickTimeDialog dialog;
    AddTopicOneWeekClickListener(AddTopicActivity a, SickTimeDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        activity.illnessDuration = "0";
        activity.hbsc.setText("\u4e00\u5468\u5185");
        activity.doctorLayout.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
