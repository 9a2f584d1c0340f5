/*
 * Item click listener built with a WithdrawRecordFragment. Its onItemClick takes no action, so
 * tapping a list row has no effect.
 */
package com.lanmemex.android.health.ui;

import android.view.View;
import android.widget.AdapterView;

class WithdrawItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawRecordFragment fragment;

    WithdrawItemClickListener(WithdrawRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
