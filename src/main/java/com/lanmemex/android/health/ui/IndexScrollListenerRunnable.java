/*
 * Sets the index activity itself as the scroll listener of the pull-to-refresh list's inner
 * ListView.
 */
package com.lanmemex.android.health.ui;

import android.widget.ListView;

class IndexScrollListenerRunnable implements Runnable {


	final IndexActivity activity;

	IndexScrollListenerRunnable(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((ListView) activity.pullRefreshListView.getRefreshableView()).setOnScrollListener(activity);
	}
}
