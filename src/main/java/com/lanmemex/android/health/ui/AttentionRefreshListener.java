/*
 * Click handler that calls refresh on the AttentionFragment it was built with, whatever view it is
 * attached to.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class AttentionRefreshListener implements View.OnClickListener {
    final AttentionFragment fragment;

    AttentionRefreshListener(AttentionFragment attentionFragment) {
        this.fragment = attentionFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refresh();
    }
}
