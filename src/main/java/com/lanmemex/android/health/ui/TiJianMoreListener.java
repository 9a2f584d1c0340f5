/*
 * Click handler on the check-up screen that builds and shows a new centered dialog each time it is
 * tapped, with its one button wired to close it.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;

class TiJianMoreListener implements View.OnClickListener {

    final TiJianActivity activity;

    TiJianMoreListener(TiJianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final com.lanmemex.android.health.ui.view.CenteredLockDialog dialog = new com.lanmemex.android.health.ui.view.CenteredLockDialog(activity);
        dialog.show();
        // These settings come after show(), and they let the back key or an outside touch close
        // the dialog too.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The button is looked up after show(), since that is when the dialog content exists.
        dialog.findViewById(R.id.btnLjqt).setOnClickListener(new TiJianDialogDismissListener(this, dialog));
    }
}
