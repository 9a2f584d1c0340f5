/*
 * Duration choice handler for AddTopicActivity. It sets illnessDuration to code "2", writes the
 * matching label into hbsc, makes doctorLayout visible and dismisses the SickTimeDialog; the
 * sibling listeners use "0" and "1".
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.SickTimeDialog;

/** AddTopicActivity — 持续时间：3个月至6个月 */
class AddTopicThreeSixMonthsClickListener implements View.OnClickListener {
    final AddTopicActivity activity;
    final SickTimeDialog dialog;
    AddTopicThreeSixMonthsClickListener(AddTopicActivity a, SickTimeDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        activity.illnessDuration = "2";
        activity.hbsc.setText("3\u4e2a\u6708\u81f36\u4e2a\u6708");
        activity.doctorLayout.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
