/*
 * Allows pull-to-refresh only while the list is scrolled exactly to its top. It switches the
 * wrapped PullToRefreshListView between PULL_FROM_START and DISABLED on every scroll callback.
 */
package com.lanmemex.android.health.util;

import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final PullToRefreshListView listView;

    ListScrollListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Being on position 0 is not enough: the first child's top must also be exactly 0. A
        // header scrolled up by even one pixel, or an empty list with no children, therefore keeps
        // refresh disabled.
        if (firstVisibleItem == 0 && view != null) {
            boolean isTop = false;
            if (view.getChildCount() > 0) {
                View firstChildView = view.getChildAt(0);
                if (firstChildView != null && (firstChildView.getTop() == 0)) {
                    isTop = true;
                }
            }
            if (isTop) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
