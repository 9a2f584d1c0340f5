/*
 * Each run asks the health fragment to rotate its similar-users display.
 */
package com.lanmemex.android.health.ui;

class HealthRefreshRunnable implements Runnable {


	final HealthFragment fragment;

	HealthRefreshRunnable(HealthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.rotateSimilarUsers();
	}
}
