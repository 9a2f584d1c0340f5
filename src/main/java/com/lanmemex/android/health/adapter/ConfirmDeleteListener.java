/*
 * Confirm-button handler for the delete dialog: it closes the dialog first, then starts a
 * DeleteDynamicTask for the captured item id, giving it the adapter's handler and the list
 * position so the result can be routed back to that row.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.task.DeleteDynamicTask;
import com.lanmemex.android.health.ui.view.ConfirmDialog;

class ConfirmDeleteListener implements View.OnClickListener {
    final DongTaiAdapter adapter;
    final ConfirmDialog dialog;
    final String itemId;
    final int position;
    
    ConfirmDeleteListener(DongTaiAdapter adapter, ConfirmDialog dialog, String itemId, int position){
        this.adapter = adapter;
        this.dialog = dialog;
        this.itemId = itemId;
        this.position = position;
    }
    public void onClick(View v) {
        dialog.dismiss();
        new DeleteDynamicTask(itemId, adapter.handler, position).execute();
    }
    
}
