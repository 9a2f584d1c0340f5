/*
 * Shows one month of days in a grid. newInstance packs year, month and the item list into the
 * arguments; onCreateView reads them back, builds the day list with CalendarDataBuilder and hands
 * it, with the items, to CalendarDayAdapter. Taps on grid items and on the surrounding view go to
 * listener objects built with this fragment.
 */
package com.lanmemex.android.health.librarycalendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.CalendarItem;
import com.lanmemex.android.health.librarycalendar.adapter.CalendarDayAdapter;
import com.lanmemex.android.health.librarycalendar.builder.CalendarDataBuilder;
import com.lanmemex.android.health.librarycalendar.model.CalendarDay;

import java.io.Serializable;
import java.util.List;

/**
 * 一个月的日历网格
 */
public class CalendarViewFragment extends Fragment {

    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String ITEMS = "items";

    GridView gridView;
    //点击日期的回调（宿主Activity）
    OnDateClickListener dayClickHandler;

    /**
     * 点击了某一天
     */
    public interface OnDateClickListener {
        void onDateClick(CalendarDay date);
    }

    /**
     * 选中了某一天
     */
    public interface OnDateSelectListener {
        void onDateSelect(CalendarDay date);
    }

    /**
     * The list is cast to Serializable, so callers must pass a list type that implements it, such
     * as ArrayList, or null.
     */
    public static Fragment newInstance(int year, int month, boolean showEvents, List<CalendarItem> items) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        args.putSerializable(ITEMS, (Serializable) items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnDateClickListener, or this cast throws
        // ClassCastException when the fragment attaches.
        dayClickHandler = (OnDateClickListener) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // and the reads below throw.
        Bundle args = getArguments();
        int year = args.getInt(YEAR);
        int month = args.getInt(MONTH);
        List<CalendarItem> items = (List<CalendarItem>) args.getSerializable(ITEMS);

        gridView = (GridView) view.findViewById(R.id.gv_calendar);
        List<CalendarDay> days = CalendarDataBuilder.buildMonthDays(year, month);
        // The items come straight from the arguments and are null if newInstance was given null.
        gridView.setAdapter(new CalendarDayAdapter(days, items));
        gridView.setOnItemClickListener(new CalendarItemClickListener(this));
        // 点击日历以外的空白处关闭
        view.setOnClickListener(new FinishOnClickListener(this));
        return view;
    }
}
