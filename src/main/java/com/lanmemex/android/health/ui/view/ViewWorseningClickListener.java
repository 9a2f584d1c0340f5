/*
 * Records the worsening outcome on a TjBzView. It sets the recovery label, fills the shared
 * selection with type "3" and the same text, sends it to the view's handler as code 10183, and
 * closes the recovery dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.util.HandlerUtil;

class ViewWorseningClickListener implements View.OnClickListener {
    final TjBzView view;
    final VestSelectDialog recoveryDialog;

    ViewWorseningClickListener(TjBzView view, VestSelectDialog recoveryDialog) {
        this.view = view;
        this.recoveryDialog = recoveryDialog;
    }

    @Override
    public void onClick(View v) {
        view.recoveryText.setText("加重恶化");
        // Type "3" is shared with the incomplete-recovery choice, so only the name tells them
        // apart.
        view.selection.setType("3");
        view.selection.setName("加重恶化");
        HandlerUtil.sendMessage(view.handler, 10183, view.selection);
        recoveryDialog.dismiss();
    }
}
