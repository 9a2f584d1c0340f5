/*
 * Shows a month-paged calendar fragment built from the CalendarItem list passed in the launching
 * intent under "entity". When the user clicks a day that has an event, it returns that day as a
 * zero-padded year-month-day string in the result extra "data" and closes. Day-select and
 * month-change callbacks do nothing.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.CalendarItem;
import com.lanmemex.android.health.librarycalendar.model.CalendarDay;
import com.lanmemex.android.health.librarycalendar.fragment.CalendarViewFragment;
import com.lanmemex.android.health.librarycalendar.fragment.CalendarViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间
 */
public class CalendarActivity extends BaseActivity implements CalendarViewFragment
        .OnDateSelectListener, CalendarViewFragment.OnDateClickListener, CalendarViewPagerFragment
        .OnMonthChangeListener {

    private List<CalendarItem> items = new ArrayList<>();
    private boolean selectMode = false;
    CalendarViewPagerFragment calendarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // A missing extra makes items null rather than the empty list from the field initializer.
        items = (List<CalendarItem>) getIntent().getSerializableExtra("entity");
        showCalendar();
    }

    private void showCalendar() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // selectMode is never changed, so the fragment always gets false here.
        calendarFragment = CalendarViewPagerFragment.newInstance(selectMode, items);

        // replace removes whatever fragment is already in fl_content, so a recreated activity ends
        // up with the fresh instance.
        transaction.replace(R.id.fl_content, calendarFragment);
        transaction.commit();
    }


    @Override
    public void onDateSelect(CalendarDay date) {
    }

    @Override
    public void onDateClick(CalendarDay date) {
        // Days without an event are ignored and the activity stays open.
        if (date.hasEvent()) {
            String month = "";
            String day = "";
            // Pads single-digit values, so month 3 becomes "03" while 12 stays "12"; the day is
            // handled the same way.
            if (date.getSolar().solarMonth < 10) {
                month = "0" + date.getSolar().solarMonth;
            } else {
                month = date.getSolar().solarMonth + "";
            }
            if (date.getSolar().solarDay < 10) {
                day = "0" + date.getSolar().solarDay;
            } else {
                day = date.getSolar().solarDay + "";
            }
            String value = date.getSolar().solarYear + "-" + month + "-" + day;
            Intent intent = new Intent();
            intent.putExtra("data", value);
            // The result is set before finish so the caller receives RESULT_OK together with the
            // date string.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onMonthChanged(int year, int month) {
    }


    /**
     * Appends each day followed by a space, so a non-empty result ends with a trailing space and
     * an empty list gives an empty string.
     */
    private static String formatDateList(List<CalendarDay> list) {
        StringBuffer sb = new StringBuffer();
        for (CalendarDay day : list) {
            sb.append(day.getSolar().solarYear + "-0" + day.getSolar().solarMonth + "-0" + day.getSolar()
                    .solarDay)
                    .append(" ");
        }
        return sb.toString();
    }

}
