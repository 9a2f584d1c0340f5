/*
 * Click handler for the third-party option: it sets the shared fragment's payType to 3000 and
 * highlights only that row.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ThirdPaySelectListener implements View.OnClickListener {
    final SelectPayDialogFragment fragment;

    ThirdPaySelectListener(SelectPayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.payType = 3000;
        fragment.aliPayView.setSelected(false);
        fragment.balancePayView.setSelected(false);
        fragment.thirdPayView.setSelected(true);
    }
}
