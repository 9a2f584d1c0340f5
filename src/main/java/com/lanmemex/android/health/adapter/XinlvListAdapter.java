/*
 * Binds heart-rate records to list rows by extending BaseListAdapter, overriding getLayoutId to
 * name the row layout and bindView to fill a row through the given ViewHolder. Each row shows the
 * reading followed by " bpm", splits getOpTime into a date and a time, and labels and colors the
 * reading by range.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.XinlvListResponse;

import java.util.List;

/**
 * 心率适配器
 */
public class XinlvListAdapter extends BaseListAdapter<XinlvListResponse> {

	public XinlvListAdapter(Context context, List<XinlvListResponse> items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}


	@Override
	public int getLayoutId() {
		return R.layout.xinlv_list_item;
	}


	@Override
	public View bindView(int i, View view, ViewHolder viewHolder) {
		XinlvListResponse item = items.get(i);
		if (item == null)
			return null;
		
		TextView data_temp=(TextView) viewHolder.findView(R.id.tv_data);
		TextView state_temp=(TextView) viewHolder.findView(R.id.tv_state);
		TextView date_temp=(TextView) viewHolder.findView(R.id.tv_date);
		TextView time_temp=(TextView) viewHolder.findView(R.id.tv_time);
		data_temp.setText(item.getHealthResult()+" bpm");
		String date_time=item.getOpTime();
		String date=null;
		String time=null;
		// getOpTime needs at least 16 characters: the first ten go to the date view and characters
		// 10 to 15 go to the time view.
		if(!TextUtils.isEmpty(date_time)){
			date=date_time.substring(0, 10);
			time=date_time.substring(10,16);
			date_temp.setText(date);
			time_temp.setText(time);
		}
		if(!TextUtils.isEmpty(item.getHealthResult())){
			// A non-numeric result throws NumberFormatException here. The ranges are 30–39 "心率过缓",
			// 40–59 "心率缓", 60–99 "正常心率", 100–160 "心率快", 161–199 "心率过快", and anything else
			// "心率数值异常". For example, 72 is normal, 160 is still 心率快 and 161 is 心率过快.
			int value=Integer.parseInt(item.getHealthResult());
			if(value<40&&value>=30)
			{
				state_temp.setText("心率过缓");
				state_temp.setTextColor(Color.parseColor("#40B3CA"));
			}
			else if(value>=40&&value<60)
			{
				state_temp.setText("心率缓");
				state_temp.setTextColor(Color.parseColor("#41C0A1"));
			}
			else if(value>=60&&value<100)
			{
				state_temp.setText("正常心率");
				state_temp.setTextColor(Color.parseColor("#74C041"));
			}
			else if(value>=100&&value<=160)
			{
				state_temp.setText("心率快");
				state_temp.setTextColor(Color.parseColor("#FFB82E"));
			}
			
			else if(value>160&&value<200)
			{
				state_temp.setText("心率过快");
				state_temp.setTextColor(Color.parseColor("#F84F58"));
			}
			else
			{
				state_temp.setText("心率数值异常");
				state_temp.setTextColor(Color.parseColor("#999999"));
			}
		}
		return view;
	}
}
