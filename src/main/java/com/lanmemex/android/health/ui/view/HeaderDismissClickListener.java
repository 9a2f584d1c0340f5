/*
 * Click listener that dismisses the BmiInfoDialog it was built with, whatever view it is attached
 * to.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class HeaderDismissClickListener implements View.OnClickListener {
    final ShowBlHeaderView headerView;
    final BmiInfoDialog dialog;

    HeaderDismissClickListener(ShowBlHeaderView headerView, BmiInfoDialog dialog) {
        this.headerView = headerView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
