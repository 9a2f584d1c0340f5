/*
 * Turns a tap on a calendar grid cell into a date callback by looking up the matching CalendarDay
 * and passing it to the fragment's dayClickHandler.
 */
package com.lanmemex.android.health.librarycalendar.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lanmemex.android.health.librarycalendar.adapter.CalendarDayAdapter;
import com.lanmemex.android.health.librarycalendar.model.CalendarDay;

class CalendarItemClickListener implements AdapterView.OnItemClickListener
{
	private final CalendarViewFragment fragment;

	CalendarItemClickListener(CalendarViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		//从CalendarDayAdapter中得到一个CalendarDay实体
		CalendarDay calendarDay = ((CalendarDayAdapter) fragment.gridView.getAdapter())
				.getDays().get(position);

		fragment.dayClickHandler.onDateClick(calendarDay);
	}
}
