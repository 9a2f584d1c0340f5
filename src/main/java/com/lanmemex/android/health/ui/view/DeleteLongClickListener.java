/*
 * Handles a long press on an entry of AddYytxTimeView by asking the user to confirm deletion in a
 * ConfirmDialog. That dialog can be dismissed by back or an outside touch, and its sure and cancel
 * buttons are wired to ItemDeleteConfirmListener and ItemDeleteCancelListener, which each get this
 * listener and the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;

class DeleteLongClickListener implements View.OnLongClickListener {
    final AddYytxTimeView addView;

    DeleteLongClickListener(AddYytxTimeView addView) {
        this.addView = addView;
    }

    @Override
    public boolean onLongClick(View v) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(addView.activity,
                addView.activity.getString(R.string.str_sure_delete),
                addView.activity.getString(R.string.str_sure),
                addView.activity.getString(R.string.str_cancel));
        confirmDialog.show();
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.findViewById(R.id.btnSure).setOnClickListener(new ItemDeleteConfirmListener(this, confirmDialog));
        confirmDialog.findViewById(R.id.btnCancel).setOnClickListener(new ItemDeleteCancelListener(this, confirmDialog));
        // Returning true consumes the long press, so no ordinary click fires for the same touch.
        return true;
    }
}
