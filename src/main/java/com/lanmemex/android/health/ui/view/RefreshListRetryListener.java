/*
 * Retry click handler that reloads by calling refresh on the owning RefreshListView.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class RefreshListRetryListener implements View.OnClickListener {

    final RefreshListView refreshListView;

    RefreshListRetryListener(RefreshListView refreshListView) {
        this.refreshListView = refreshListView;
    }

    @Override
    public void onClick(View v) {
        refreshListView.refresh();
    }

}
