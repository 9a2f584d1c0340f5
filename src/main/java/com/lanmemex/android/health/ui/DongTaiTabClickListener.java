/*
 * Click handler that scrolls DongTaiFragment's list back to position 0.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class DongTaiTabClickListener implements View.OnClickListener {
    final DongTaiFragment fragment;

    DongTaiTabClickListener(DongTaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToPosition(0);
    }
}
