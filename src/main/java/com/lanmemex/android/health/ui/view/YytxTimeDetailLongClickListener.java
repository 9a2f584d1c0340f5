/*
 * A long press on a reminder time asks whether to delete it. This happens only in edit mode and
 * while canEditPhotos() is false. The confirmation dialog's buttons are wired to
 * YytxDeleteConfirmListener and YytxDeleteCancelListener, which reach back to the detail view
 * through this listener.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;

class YytxTimeDetailLongClickListener implements View.OnLongClickListener {
    final YytxTimeDetailView detailView;

    YytxTimeDetailLongClickListener(YytxTimeDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (detailView.activity.isEditMode() && !detailView.activity.canEditPhotos()) {
            final ConfirmDialog dialog = new ConfirmDialog(detailView.activity,
                    detailView.activity.getString(R.string.str_sure_delete),
                    detailView.activity.getString(R.string.str_sure),
                    detailView.activity.getString(R.string.str_cancel));
            // The dialog is shown before its buttons are looked up, so they are found in the
            // dialog's content once it exists.
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.findViewById(R.id.btnSure).setOnClickListener(new YytxDeleteConfirmListener(this, dialog));
            dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxDeleteCancelListener(this, dialog));
        }
        // Returns true even when no dialog opens, so the long press is always consumed and no
        // ordinary click follows it.
        return true;
    }
}
