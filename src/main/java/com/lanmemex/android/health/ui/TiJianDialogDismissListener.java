/*
 * Click handler for the button in the centered dialog that only closes the dialog; the parent
 * listener it holds is never read.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class TiJianDialogDismissListener implements View.OnClickListener {

    final TiJianMoreListener parent;
    final com.lanmemex.android.health.ui.view.CenteredLockDialog dialog;

    TiJianDialogDismissListener(TiJianMoreListener parent, com.lanmemex.android.health.ui.view.CenteredLockDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
