/*
 * Click handler that finishes the hosting screen only when the calendar fragment sits inside
 * CalendarActivity; in any other host the click does nothing.
 */
package com.lanmemex.android.health.librarycalendar.fragment;

import android.view.View;

import com.lanmemex.android.health.ui.CalendarActivity;

class FinishOnClickListener implements View.OnClickListener{

	private final CalendarViewFragment fragment;

	FinishOnClickListener(CalendarViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		//如果父级是CalendarActivity就结束Activity
		// if it was CalendarActivity started then finish it
		if (fragment.getActivity() instanceof CalendarActivity) {
			fragment.getActivity().finish();
		}
	}
}
