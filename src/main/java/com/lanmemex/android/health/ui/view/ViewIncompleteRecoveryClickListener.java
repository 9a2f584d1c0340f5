/*
 * Records the incomplete-recovery outcome on a TjBzView. It shows the outcome in the recovery
 * label, stores it with type "3" in the shared selection, sends that selection to the view's
 * handler under code 10183, and closes the recovery dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class ViewIncompleteRecoveryClickListener implements View.OnClickListener {
    final TjBzView view;
    final VestSelectDialog recoveryDialog;

    ViewIncompleteRecoveryClickListener(TjBzView view, VestSelectDialog recoveryDialog) {
        this.view = view;
        this.recoveryDialog = recoveryDialog;
    }

    @Override
    public void onClick(View v) {
        view.recoveryText.setText("不完全康复");
        view.selection.setType("3");
        view.selection.setName("不完全康复");
        HandlerUtil.sendMessage(view.handler, 10183, view.selection);
        recoveryDialog.dismiss();
    }
}
