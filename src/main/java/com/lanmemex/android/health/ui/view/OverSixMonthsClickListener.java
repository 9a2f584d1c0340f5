/*
 * Records the over-six-months illness period on a TjBzDetailView. It sets the label, fills the
 * shared selection with type "2" and the same text, sends it to the view's handler as code 10183,
 * and then closes the period dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class OverSixMonthsClickListener implements View.OnClickListener {
    final TjBzDetailView view;
    final SickTimeDialog periodDialog;

    OverSixMonthsClickListener(TjBzDetailView view, SickTimeDialog periodDialog) {
        this.view = view;
        this.periodDialog = periodDialog;
    }

    @Override
    public void onClick(View v) {
        view.sickTimeText.setText("6个月以上");
        // "2" is the same type code the other illness-period choices use.
        view.selection.setType("2");
        view.selection.setName("6个月以上");
        HandlerUtil.sendMessage(view.handler, 10183, view.selection);
        periodDialog.dismiss();
    }
}
