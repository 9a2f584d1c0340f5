/*
 * Click handler that makes DongTaiFragment reload through its refresh method.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class DongTaiRefreshClickListener implements View.OnClickListener {
    final DongTaiFragment fragment;

    DongTaiRefreshClickListener(DongTaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }
}
