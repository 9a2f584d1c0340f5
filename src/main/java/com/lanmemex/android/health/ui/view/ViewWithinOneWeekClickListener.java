/*
 * Records the within-one-week illness period on a TjBzView. It sets the label, fills the shared
 * selection with type "2" and the same text, sends code 10183 to the view's handler, and then
 * closes the period dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class ViewWithinOneWeekClickListener implements View.OnClickListener {
    final TjBzView view;
    final SickTimeDialog periodDialog;

    ViewWithinOneWeekClickListener(TjBzView view, SickTimeDialog periodDialog) {
        this.view = view;
        this.periodDialog = periodDialog;
    }

    @Override
    public void onClick(View v) {
        view.sickTimeText.setText("一周内");
        // "2" matches the type code of the other illness-period choices.
        view.selection.setType("2");
        view.selection.setName("一周内");
        HandlerUtil.sendMessage(view.handler, 10183, view.selection);
        periodDialog.dismiss();
    }
}
