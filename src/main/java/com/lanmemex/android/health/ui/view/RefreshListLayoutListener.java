/*
 * Copies the inner list's height into listHeight after a global layout, when getHeight returns a
 * measured value, then unregisters so later layouts do not overwrite it.
 */
package com.lanmemex.android.health.ui.view;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class RefreshListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final RefreshListView refreshListView;

    RefreshListLayoutListener(RefreshListView refreshListView) {
        this.refreshListView = refreshListView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        refreshListView.listHeight = refreshListView.listView.getHeight();
        refreshListView.getViewTreeObserver().removeOnGlobalLayoutListener(
                this);
    }

}
