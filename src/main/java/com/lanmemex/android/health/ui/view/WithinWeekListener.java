/*
 * Sets the sick time to 一周内: updates the time field, stores it on the shared entity with type "2",
 * posts message 10183 and closes the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class WithinWeekListener implements View.OnClickListener {

    final NewTjbzView tjbzView;
    final SickTimeDialog dialog;

    WithinWeekListener(NewTjbzView tjbzView, SickTimeDialog dialog) {
        this.tjbzView = tjbzView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        tjbzView.timeText.setText("一周内");
        tjbzView.entity.setType("2");
        tjbzView.entity.setName("一周内");
        HandlerUtil.sendMessage(tjbzView.handler,
                10183, tjbzView.entity);
        dialog.dismiss();
    }

}
