/*
 * Duration choice handler for AddTopicActivity. It sets illnessDuration to code "1", writes the
 * matching label into hbsc, makes doctorLayout visible and dismisses the SickTimeDialog; the
 * sibling listeners use codes "0" and "2".
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.SickTimeDialog;

/** AddTopicActivity — 持续时间：一周至3个月 */
class AddTopicThreeMonthsClickListener implements View.OnClickListener {
    final AddTopicActivity activity;
    final SickTimeDialog dialog;
    AddTopicThreeMonthsClickListener(AddTopicActivity a, SickTimeDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        activity.illnessDuration = "1";
        activity.hbsc.setText("\u4e00\u5468\u81f33\u4e2a\u6708");
        activity.doctorLayout.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
