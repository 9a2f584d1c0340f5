/*
 * Click handler that reloads the list by calling refresh on the owning RefreshListView.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class RefreshListClickListener implements View.OnClickListener {

    final RefreshListView refreshListView;

    RefreshListClickListener(RefreshListView refreshListView) {
        this.refreshListView = refreshListView;
    }

    @Override
    public void onClick(View v) {
        refreshListView.refresh();
    }
}
