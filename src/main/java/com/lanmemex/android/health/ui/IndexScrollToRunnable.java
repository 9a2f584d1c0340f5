/*
 * Smoothly scrolls the category bar so the tab at the given position lines up at its left edge.
 */
package com.lanmemex.android.health.ui;

class IndexScrollToRunnable implements Runnable {


	final IndexActivity activity;

	final int position;

	IndexScrollToRunnable(IndexActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			int sumWidth = 0;
			// Adds up the measured widths of the tabs before position, e.g. widths 100, 120 and 90
			// with position 2 give 220.
			for (int i = 0; i < position; i++) {
				sumWidth += activity.tabContent.getChildAt(i).getMeasuredWidth();
			}
			activity.categoryScroll.smoothScrollTo(sumWidth, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
