/*
 * Click handler in the type dialog that opens AddTjblActivity through the fragment's openActivity
 * helper and then closes the dialog.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class RecomendAddTjblListener implements View.OnClickListener {
    final RecomendFragment fragment;
    final com.lanmemex.android.health.ui.view.BlTypeDialog dialog;

    RecomendAddTjblListener(RecomendFragment fragment, com.lanmemex.android.health.ui.view.BlTypeDialog blTypeDialog) {
        this.fragment = fragment;
        this.dialog = blTypeDialog;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openActivity(AddTjblActivity.class);
        this.dialog.dismiss();
    }
}
