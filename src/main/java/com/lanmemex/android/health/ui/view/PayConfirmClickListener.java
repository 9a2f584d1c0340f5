/*
 * Click handler that starts payment by calling the fragment's pay method.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class PayConfirmClickListener implements View.OnClickListener {
    final SelectPayDialogFragment fragment;

    PayConfirmClickListener(SelectPayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pay();
    }
}
