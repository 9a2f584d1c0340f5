/*
 * Keeps the calendar fragment in step with the month pager. When a page is selected, the adapter
 * maps its index to a year and month, which then update the title, the month view and the
 * fragment's stored page index.
 */
package com.lanmemex.android.health.librarycalendar.fragment;

import android.support.v4.view.ViewPager;

import com.lanmemex.android.health.librarycalendar.adapter.CalendarViewPagerAdapter;

class MonthPageChangeListener implements ViewPager.OnPageChangeListener {

	private final CalendarViewPagerFragment fragment;
	private final CalendarViewPagerAdapter adapter;

	MonthPageChangeListener(CalendarViewPagerFragment fragment, CalendarViewPagerAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int year = adapter.getYearAt(position);
		int mouth = adapter.getMonthAt(position);
		fragment.titleView.setText(year + "年" + mouth + "月");
		fragment.monthView.onMonthChanged(year, mouth);
		// The previous and next month buttons step from this stored index.
		fragment.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
