/*
 * Click handler for the balance option: it sets the shared fragment's payType to 1000 and
 * highlights only the balance row.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class BalancePaySelectListener implements View.OnClickListener {
    final SelectPayDialogFragment fragment;

    BalancePaySelectListener(SelectPayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payType = 1000;
        fragment.aliPayView.setSelected(false);
        fragment.balancePayView.setSelected(true);
        fragment.thirdPayView.setSelected(false);
    }
}
