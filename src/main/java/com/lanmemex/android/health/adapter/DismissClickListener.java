/*
 * Cancel-button handler for a ConfirmDialog that only dismisses the dialog, leaving the item
 * untouched and starting no delete task.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.ui.view.ConfirmDialog;

class DismissClickListener implements View.OnClickListener {
    final DongTaiAdapter adapter;
    final ConfirmDialog dialog;
    
    DismissClickListener(DongTaiAdapter adapter, ConfirmDialog dialog){
        this.adapter =adapter;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }
    
}
