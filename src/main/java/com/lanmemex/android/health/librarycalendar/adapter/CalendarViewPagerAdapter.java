/*
 * Backs a month-by-month pager with a fixed range of PAGE_COUNT pages, centred on the month that
 * was current when the adapter was built. Each position maps to a year and month through a running
 * month index. getItem creates a CalendarViewFragment for that month and passes the same
 * showEvents flag and item list to every page.
 */
package com.lanmemex.android.health.librarycalendar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanmemex.android.health.entity.CalendarItem;
import com.lanmemex.android.health.librarycalendar.date.CalendarDateUtils;
import com.lanmemex.android.health.librarycalendar.fragment.CalendarViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历控件的适配器   用于显示
 *
 *
 */
public class CalendarViewPagerAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_COUNT = 200;//最大显示200页数据
    public static final int CENTER_OFFSET = PAGE_COUNT / 2;//当前页数偏移值
    /**
     * Counts months from year zero as year * 12 + (month - 1), so month 1 of year 2 has index 24.
     */
    private int currentMonthIndex = CalendarDateUtils.getCurrentYear() * 12 + CalendarDateUtils.getCurrentMonth() - 1;//当前月份实际值   （当前年数*12+当前月份-1）
    /**
     * Page CENTER_OFFSET (100) maps back to currentMonthIndex, which leaves 100 months before it
     * and 99 after it.
     */
    private int baseMonthIndex = currentMonthIndex - CENTER_OFFSET;//基础月份实际值
    //是否显示点
    private boolean showEvents;
    //数据源
    private List<CalendarItem> items = new ArrayList<>();
    public CalendarViewPagerAdapter(FragmentManager fm, boolean showEvents,List<CalendarItem> items) {
        super(fm);
        this.showEvents = showEvents;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) { 
        return CalendarViewFragment.newInstance(getYearAt(position), getMonthAt(position), showEvents,items);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;//返回最大页数
    }
    
	/**
	 * 传递position 得到该位置的年份
	*/
    public int getYearAt(int position) {
        int index = baseMonthIndex + position;
        //根据基础月份值与传递的position 算出该位置的年份
        return index / 12;
    }
    
	/** 
	 * 传递position  得到该位置的月份
	*/
    public int getMonthAt(int position) {
        int index = baseMonthIndex + position;
        //根据基础月份值与传递的position 算出该位置的月份
        return (index % 12) + 1;
    }
}
