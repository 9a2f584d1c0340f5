/*
 * Stand-in for com.handmark.pulltorefresh.library.ILoadingLayout (Chris Banes' Android-PullToRefresh):
 * the header of a pull-to-refresh view, as far as the app uses it.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);
}
