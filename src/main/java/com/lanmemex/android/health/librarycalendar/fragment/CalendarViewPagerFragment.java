/*
 * Hosts a ViewPager of month pages under a title showing the year and month on screen. newInstance
 * stores the events flag and item list; onCreateView passes them to CalendarViewPagerAdapter,
 * starts at its CENTER_OFFSET page, wires the previous and next buttons, and only then attaches a
 * page-change listener built with this fragment and the adapter.
 */
package com.lanmemex.android.health.librarycalendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.CalendarItem;
import com.lanmemex.android.health.librarycalendar.adapter.CalendarViewPagerAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 可左右翻月的日历，标题显示当前年月
 */
public class CalendarViewPagerFragment extends Fragment {

    private static final String SHOW_EVENTS = "show_events";
    private static final String ITEMS = "items";

    ViewPager viewPager;
    TextView titleView;
    //当前页
    int currentPage;
    //月份变化的回调（宿主Activity）
    OnMonthChangeListener monthView;

    /**
     * 翻到了另一个月
     */
    public interface OnMonthChangeListener {
        void onMonthChanged(int year, int month);
    }

    public static CalendarViewPagerFragment newInstance(boolean showEvents, List<CalendarItem> items) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_EVENTS, showEvents);
        // Same cast as in the month fragment: the list must implement Serializable.
        args.putSerializable(ITEMS, (Serializable) items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnMonthChangeListener, or attaching throws
        // ClassCastException.
        monthView = (OnMonthChangeListener) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_viewpager, container, false);
        Bundle args = getArguments();
        boolean showEvents = args.getBoolean(SHOW_EVENTS);
        List<CalendarItem> items = (List<CalendarItem>) args.getSerializable(ITEMS);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        view.findViewById(R.id.iv_previous).setOnClickListener(new PreviousMonthClickListener(this));
        view.findViewById(R.id.iv_next).setOnClickListener(new NextMonthClickListener(this));

        // The child fragment manager ties the page fragments' lifecycle to this fragment rather
        // than to the activity.
        CalendarViewPagerAdapter adapter = new CalendarViewPagerAdapter(getChildFragmentManager(), showEvents, items);
        viewPager.setAdapter(adapter);
        // 从当前月开始
        currentPage = CalendarViewPagerAdapter.CENTER_OFFSET;
        // Positioning happens before the page-change listener is added, so this first jump
        // notifies nobody; that is why the next line sets the title by hand.
        viewPager.setCurrentItem(currentPage);
        titleView.setText(adapter.getYearAt(currentPage) + "年" + adapter.getMonthAt(currentPage) + "月");
        viewPager.addOnPageChangeListener(new MonthPageChangeListener(this, adapter));
        return view;
    }
}
