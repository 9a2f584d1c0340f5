/*
 * Cancel click: it dismisses the payment fragment, even after state save, then calls onPaySuccess
 * on the listener if one is set.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class PayCancelClickListener implements View.OnClickListener {
    final SelectPayDialogFragment fragment;

    PayCancelClickListener(SelectPayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
        if (fragment.payResultListener != null) fragment.payResultListener.onPaySuccess();
    }
}
