/*
 * Click handler that only closes the type dialog, opening no add screen and leaving the fragment
 * unchanged.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class RecomendDismissListener implements View.OnClickListener {
    final RecomendFragment fragment;
    final com.lanmemex.android.health.ui.view.BlTypeDialog dialog;

    RecomendDismissListener(RecomendFragment fragment, com.lanmemex.android.health.ui.view.BlTypeDialog blTypeDialog) {
        this.fragment = fragment;
        this.dialog = blTypeDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
