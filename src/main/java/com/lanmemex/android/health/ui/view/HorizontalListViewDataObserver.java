/*
 * Adapter observer for HorizontalListView. A data change sets the view's dataChanged flag, and an
 * invalidation resets the list. Both then redraw and request a new layout.
 */
package com.lanmemex.android.health.ui.view;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // The flag is written under the list view's monitor, the same lock the gesture listener
        // holds when it updates nextX.
        synchronized(listView)
        {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.resetList();
        listView.invalidate();
        listView.requestLayout();
    }
}
