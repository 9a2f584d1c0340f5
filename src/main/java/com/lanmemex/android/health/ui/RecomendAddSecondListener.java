/*
 * Click handler in the type dialog that opens the add screen with type "1" and then closes the
 * dialog.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.view.View;

class RecomendAddSecondListener implements View.OnClickListener {
    final RecomendFragment fragment;
    final com.lanmemex.android.health.ui.view.BlTypeDialog dialog;

    RecomendAddSecondListener(RecomendFragment fragment, com.lanmemex.android.health.ui.view.BlTypeDialog blTypeDialog) {
        this.fragment = fragment;
        this.dialog = blTypeDialog;
    }

    @Override
    public void onClick(View v) {
        // The fragment's host activity is the intent context, while the fragment itself starts the
        // screen.
        Intent intent = new Intent(this.fragment.getActivity(), AddBlActivity.class);
        intent.putExtra("type", "1");
        this.fragment.startActivity(intent);
        this.dialog.dismiss();
    }
}
