/*
 * Click handler that closes WoErweimaDialogFrgment with dismissAllowingStateLoss, which also works
 * after the host's state has been saved.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class WoErweimaCloseListener implements View.OnClickListener {

    final WoErweimaDialogFrgment fragment;

    WoErweimaCloseListener(WoErweimaDialogFrgment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissAllowingStateLoss();
    }
}
