/*
 * Each run asks the index activity to show its overlay tip.
 */
package com.lanmemex.android.health.ui;

class IndexRefreshRunnable implements Runnable {

	final IndexActivity activity;

	IndexRefreshRunnable(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showOverlayTip();
	}
}
