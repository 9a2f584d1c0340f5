/*
 * Click handler that closes the PayDialog passed in. It does not touch the fragment or its result
 * listener.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class PayDismissClickListener implements View.OnClickListener {
    final SelectPayDialogFragment fragment;
    final PayDialog dialog;

    PayDismissClickListener(SelectPayDialogFragment fragment, PayDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
