/*
 * Sets the sick time to 6个月以上: updates the time field, stores it on the shared entity with type
 * "2", posts message 10183 and closes the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class OverSixMonthsListener implements View.OnClickListener {

    final NewTjbzView tjbzView;
    final SickTimeDialog dialog;

    OverSixMonthsListener(NewTjbzView tjbzView, SickTimeDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        tjbzView.timeText.setText("6个月以上");
        tjbzView.entity.setType("2");
        tjbzView.entity.setName("6个月以上");
        HandlerUtil.sendMessage(tjbzView.handler,
                10183, tjbzView.entity);
        dialog.dismiss();
    }

}
