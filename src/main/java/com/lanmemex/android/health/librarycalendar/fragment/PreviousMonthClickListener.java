/*
 * Moves the month pager one page back by decrementing the fragment's shared page counter first and
 * then sending the pager to that page.
 */
package com.lanmemex.android.health.librarycalendar.fragment;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener
{
	private final CalendarViewPagerFragment fragment;

	PreviousMonthClickListener(CalendarViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		int currentPage = --fragment.currentPage;
		fragment.viewPager.setCurrentItem(currentPage);
	}
}
