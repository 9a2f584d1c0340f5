/*
 * Moves the month pager one page forward by incrementing the fragment's shared page counter first
 * and then sending the pager to that page.
 */
package com.lanmemex.android.health.librarycalendar.fragment;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {

	private final CalendarViewPagerFragment fragment;

	NextMonthClickListener(CalendarViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int currentPage = ++fragment.currentPage;
		fragment.viewPager.setCurrentItem(currentPage);
	}
}
