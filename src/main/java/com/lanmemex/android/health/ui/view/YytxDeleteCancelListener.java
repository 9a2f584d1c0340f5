/*
 * Closes the delete-time confirmation dialog without changing the time list when Cancel is tapped.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class YytxDeleteCancelListener implements View.OnClickListener {
    final YytxTimeDetailLongClickListener parentListener;
    final ConfirmDialog dialog;

    YytxDeleteCancelListener(YytxTimeDetailLongClickListener tListener, ConfirmDialog dlg) {
        this.parentListener = tListener;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
