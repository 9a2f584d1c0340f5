/*
 * Fills the grid cells of one month: each CalendarDay in days becomes an item_calendar view
 * showing its solar day number. For days in the shown month, getView scans calendarItems for an
 * entry with the same date. On a match it marks that CalendarDay as having an event and styles the
 * cell by the entry's finished flag, with extra styling when the entry is today. Views are reused
 * through a DayViewHolder kept in the view tag.
 */
package com.lanmemex.android.health.librarycalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.CalendarItem;
import com.lanmemex.android.health.librarycalendar.model.CalendarDay;
import com.lanmemex.android.health.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历天数的适配器
 *
 *
 */
public class CalendarDayAdapter extends BaseAdapter {
    /**
     * Both lists are kept by reference from the constructor, so setHasEvent below changes the
     * caller's CalendarDay objects.
     */
    private List<CalendarDay> days = new ArrayList<>();
    List<CalendarItem> calendarItems = new ArrayList<>() ;

    public CalendarDayAdapter(List<CalendarDay> days,List<CalendarItem> items) {
        this.days = days;
        this.calendarItems = items;
        
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer; the CalendarDay objects are reached through
        // getDays().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	CalendarDay calendarDay = days.get(position);
        DayViewHolder holder;
        // Inflates only when no recycled view is passed in; the holder is stored in the tag so
        // later calls skip findViewById.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_calendar, parent, false);
            holder = new DayViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder)convertView.getTag();
        }
        {
            holder.dayText.setText(calendarDay.getSolar().solarDay+"");
             if(days.get(position).isInCurrentMonth())//判断为本月天数
            {
                 // Light grey is the default for in-month days; only a matching calendar item
                 // turns the text black or white below.
                 holder.dayText.setTextColor(Color.parseColor("#D7D7D7"));
                 // With a null or empty item list the cell keeps just the grey day number.
                 if(calendarItems != null && calendarItems.size()> 0){
                	 for (int i = 0; i < calendarItems.size(); i++) {
                		   
                		// dateStr is read by fixed positions (year 0-4, month 5-7, day 8-10), so
                		// it must be shaped like yyyy-MM-dd; a shorter string or non-digits there
                		// make substring or parseInt throw.
                		int year = Integer.parseInt(calendarItems.get(i).getDateStr().substring(0, 4));
             			int month = Integer.parseInt(calendarItems.get(i).getDateStr().substring(5, 7));
             			int day = Integer.parseInt(calendarItems.get(i).getDateStr().substring(8, 10));
                		// Every matching item is applied in list order, so with duplicate dates
                		// the last match decides the styling.
                		if(days.get(position).getSolar().solarDay == day && days.get(position).getSolar().solarMonth == month && days.get(position).getSolar().solarYear == year){
                			days.get(position).setHasEvent(true);
                			holder.dayText.setTextColor(Color.parseColor("#000000"));
                    			// A finished flag of 1 shows the green dot and 0 clears it; any
                    			// other value leaves the dot background unchanged.
                    			if(calendarItems.get(i).getHaveFinishData() == 1){//已完成
                    				holder.pointView.setBackgroundResource(R.drawable.shape_calendar_day_bg_green);
                    			}else if(calendarItems.get(i).getHaveFinishData() == 0){//未完成
                    				holder.pointView.setBackgroundDrawable(null);
                    			}
                    		// Today is found by exact string equality with
                    		// DateUtil.getTodayDate(), so both must use the same format; today's
                    		// cell gets the white dot variant, white text and the highlighted
                    		// background.
                    		if(calendarItems.get(i).getDateStr().equals(DateUtil.getTodayDate())){
                    			if(calendarItems.get(i).getHaveFinishData() == 1){//已完成
                    				holder.pointView.setBackgroundResource(R.drawable.shape_calendar_day_bg_white);
                    			}else if(calendarItems.get(i).getHaveFinishData() == 0){//未完成
                    				holder.pointView.setBackgroundDrawable(null);
                    			}
                    			holder.dayText.setTextColor(Color.parseColor("#FFFFFF"));
                    			holder.contentLayout.setBackgroundResource(R.drawable.shape_calendar_bg);
                    		}
                    		
                		}
                	}
                 }
            }else{
            	// Days from neighbouring months keep their place in the grid but hide their
            	// number.
            	holder.dayText.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    public static class DayViewHolder {
        private TextView dayText;
        private final View pointView;
        private final LinearLayout contentLayout;

        public DayViewHolder(View view)
        {
            dayText = (TextView)view.findViewById(R.id.tv_day);
            pointView = view.findViewById(R.id.view_point);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }
}
