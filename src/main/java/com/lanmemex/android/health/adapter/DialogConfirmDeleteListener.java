/*
 * Confirm button of a delete dialog raised from DongTaiDetailAdapter: a tap closes the dialog and
 * then starts a DeleteDynamicTask for the item's id. The task is given the adapter's handler and
 * the item's list position.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.task.DeleteDynamicTask;
import com.lanmemex.android.health.ui.view.ConfirmDialog;

class DialogConfirmDeleteListener implements View.OnClickListener {
    final DongTaiDetailAdapter adapter;
    final ConfirmDialog dialog;
    final String id;
    final int pos;

    DialogConfirmDeleteListener(DongTaiDetailAdapter parent, ConfirmDialog confirmDialog, String id, int pos) {
        this.adapter = parent;
        this.dialog = confirmDialog;
        this.id = id;
        this.pos = pos;
    }

    public void onClick(View v) {
        // Dismissing before starting the task takes the dialog off screen, so the confirm button
        // cannot be pressed again while the delete runs.
        this.dialog.dismiss();
        new DeleteDynamicTask(this.id, this.adapter.handler,  this.pos).execute();
    }
}
