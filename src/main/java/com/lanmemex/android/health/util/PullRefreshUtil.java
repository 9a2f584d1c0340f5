/*
 * Sets up and drives handmark pull-to-refresh views for lists and scroll views. A pull-down stamps
 * the last-updated label with the current date and time and calls Refreshable.refresh; pull-up
 * does nothing. Callers call the stop methods when loading finishes. setScrollListener enables
 * pull-down only at the very top of a list. scrollListToTop and scrollViewToTop scroll back,
 * re-enable pull-down and start a refresh.
 */
package com.lanmemex.android.health.util;

import android.app.Activity;
import android.text.format.DateUtils;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.callback.Refreshable;

public class PullRefreshUtil {
    public static void setupListRefresh(Activity activity, PullToRefreshListView listView, Refreshable refreshCallback, PullToRefreshBase.OnLastItemVisibleListener mOnLastItemVisibleListener) {
        // All four arguments must be non-null; otherwise nothing is registered at all.
        if (activity != null && listView != null && refreshCallback != null && mOnLastItemVisibleListener != null) {
            listView.setOnRefreshListener(new ListViewRefreshListener(activity, refreshCallback));
            // Scrolling is blocked while a refresh runs, so the content cannot be moved under the
            // loading header.
            listView.setScrollingWhileRefreshingEnabled(false);
            // Loading more at the list's end is left to the supplied last-item listener, since the
            // pull-up callback is empty.
            listView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
        }
    }

    public static void setupScrollRefresh(Activity activity, PullToRefreshScrollView scrollView, Refreshable refreshCallback) {
        if (activity != null && scrollView != null && refreshCallback != null) {
            scrollView.setOnRefreshListener(new ScrollViewRefreshListener(activity, refreshCallback));
            scrollView.setScrollingWhileRefreshingEnabled(false);
        }
    }

    public static void setScrollListener(PullToRefreshListView listView) {
        if (listView != null) {
            listView.setOnScrollListener(new ListScrollListener(listView));
        }
    }

    /**
     * The mode is set explicitly because ListScrollListener may have left it DISABLED, and a
     * refresh could not start in that mode.
     */
    public static void scrollListToTop(PullToRefreshListView listView) {
        if (listView != null) {
            ((ListView) listView.getRefreshableView()).smoothScrollToPosition(0);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setRefreshing();
        }
    }

    public static void scrollViewToTop(PullToRefreshScrollView scrollView) {
        if (scrollView != null) {
            ((ScrollView) scrollView.getRefreshableView()).smoothScrollTo(0, 0);
            scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            scrollView.setRefreshing();
        }
    }

    public static void stopListRefreshing(PullToRefreshListView listView) {
        if (listView != null) {
            // onRefreshComplete hides the loading header; it must be called after each refresh for
            // the view to leave the refreshing state.
            listView.onRefreshComplete();
        }
    }

    public static void stopScrollRefreshing(PullToRefreshScrollView scrollView) {
        if (scrollView != null) {
            scrollView.onRefreshComplete();
        }
    }

    /**
     * Holds the Activity only to format the label. A null activity or callback makes the pull-down
     * a no-op.
     */
    private static class ListViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        private Activity activity;
        private Refreshable refreshCallback;

        ListViewRefreshListener(Activity activity, Refreshable refreshCallback) {
            this.activity = activity;
            this.refreshCallback = refreshCallback;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (activity != null && refreshCallback != null) {
                // The label combines abbreviated date and time in the Activity's locale and is set
                // before refresh, so it shows during loading.
                String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refreshCallback.refresh();
            }
        }

        /**
         * Pull-up is ignored.
         */
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }
    }

    private static class ScrollViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
        private Activity activity;
        private Refreshable refreshCallback;

        ScrollViewRefreshListener(Activity activity, Refreshable refreshCallback) {
            this.activity = activity;
            this.refreshCallback = refreshCallback;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            // Mirrors the list listener: the label is set first, then the refresh callback is
            // called.
            if (activity != null && refreshCallback != null) {
                String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                refreshCallback.refresh();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        }
    }
}
