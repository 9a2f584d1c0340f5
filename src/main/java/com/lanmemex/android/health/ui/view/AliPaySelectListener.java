/*
 * Click handler for the Alipay option: it sets the shared fragment's payType to 2000 and
 * highlights only the Alipay row.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class AliPaySelectListener implements View.OnClickListener {
    final SelectPayDialogFragment fragment;

    AliPaySelectListener(SelectPayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payType = 2000;
        fragment.aliPayView.setSelected(true);
        fragment.balancePayView.setSelected(false);
        fragment.thirdPayView.setSelected(false);
    }
}
