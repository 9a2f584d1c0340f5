/*
 * Binds blood-pressure records to list rows by extending BaseListAdapter, showing each reading as
 * high/low with a category label and color, plus the date and time split from getOpTime. The
 * category comes from a chain of range tests on the parsed high and low values, checked from top
 * to bottom.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.XueyaListResponse;

import java.util.List;

/**
 * 血压适配器
 */
public class XueyaListAdapter extends BaseListAdapter<XueyaListResponse> {

	public XueyaListAdapter(Context context, List<XueyaListResponse> items) {
		super(context, items);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getLayoutId() {
		return R.layout.xueya_list_item;
	}

	@Override
	public View bindView(int i, View view, ViewHolder viewHolder) {
		XueyaListResponse item = items.get(i);
		if (item == null)
			return null;

		TextView data_temp = (TextView) viewHolder.findView(R.id.tv_data);
		TextView state_temp_high = (TextView) viewHolder.findView(R.id.tv_state_high);

		TextView state_temp_low = (TextView) viewHolder.findView(R.id.tv_state_low);

		TextView date_temp = (TextView) viewHolder.findView(R.id.tv_date);
		TextView time_temp = (TextView) viewHolder.findView(R.id.tv_time);

		// The category and the high/low text are set only when both values are present; otherwise
		// this block is skipped.
		if (!TextUtils.isEmpty(item.getHealthResultHigh())
				&& !TextUtils.isEmpty(item.getHealthResultLow())) {
			// Both strings must parse as integers, or NumberFormatException is thrown.
			int val_gao = Integer.parseInt(item.getHealthResultHigh());
			int val_di = Integer.parseInt(item.getHealthResultLow());

			// The first match wins, so order matters: the low-pressure tests come first, then
			// normal, normal-high, grade 1, 2 and 3 hypertension, then isolated systolic. For
			// example, 130/85 lands in the first "正常高压" branch, 135/95 in the first grade-1
			// branch, 165/95 in grade 2, and 150/70 in "单纯收缩期高血压".
			if(val_gao<90&&val_di<60)
			{
				state_temp_high.setText("低血压");
				state_temp_high.setTextColor(Color.parseColor("#40B3CA"));
			}
			else if(val_gao>=90&&val_gao<=139&&val_di<60)
			{
				state_temp_high.setText("低血压");
				state_temp_high.setTextColor(Color.parseColor("#40B3CA"));
			}
			else if(val_gao<90&&val_di>=60&&val_di<80)
			{
				state_temp_high.setText("低血压");
				state_temp_high.setTextColor(Color.parseColor("#40B3CA"));
			}
			else if(val_gao>=90&&val_gao<120&& val_di>=60&&val_di<80)
			{
				state_temp_high.setText("正常血压");
				state_temp_high.setTextColor(Color.parseColor("#74C041"));
			}
			else if(val_gao>=120&&val_gao<=139&&val_di>=80&&val_di<=89)
			{
				state_temp_high.setText("正常高压");
				state_temp_high.setTextColor(Color.parseColor("#9EC041"));
			}
			else if(val_gao>=120&&val_gao<=139&val_di>=60&&val_di<80)
			{
				state_temp_high.setText("正常高压");
				state_temp_high.setTextColor(Color.parseColor("#9EC041"));
			}
			else if(val_gao>=90&&val_gao<120&&val_di>=80&&val_di<=89)
			{
				state_temp_high.setText("正常高压");
				state_temp_high.setTextColor(Color.parseColor("#9EC041"));
			}
			else if(val_gao>=90&&val_gao<=139&& val_di>=90&& val_di<=99)
			{
				state_temp_high.setText("1级高血压(轻度)");
				state_temp_high.setTextColor(Color.parseColor("#F84F58"));
			}
			else if(val_gao>=140&&val_gao<=159&& val_di>=90&&val_di<=99)
			{
				state_temp_high.setText("1级高血压(轻度)");
				state_temp_high.setTextColor(Color.parseColor("#F84F58"));
			}
			else if(val_gao>=160&&val_gao<=179&&val_di>=100&&val_di<=109)
			{
				state_temp_high.setText("2级高血压(中度)");
				state_temp_high.setTextColor(Color.parseColor("#FF0000"));
			}
			else if(val_gao>=160&&val_gao<=179&&val_di>=90&&val_di<=99)
			{
				state_temp_high.setText("2级高血压(中度)");
				state_temp_high.setTextColor(Color.parseColor("#FF0000"));
			}
			else if(val_gao>=120&&val_gao<=139&&val_di>=100&&val_di<=109)
			{
				state_temp_high.setText("2级高血压(中度)");
				state_temp_high.setTextColor(Color.parseColor("#FF0000"));
			}
			else if(val_gao>=140&&val_gao<=159&&val_di>=100&&val_di<=109)
			{
				state_temp_high.setText("2级高血压(中度)");
				state_temp_high.setTextColor(Color.parseColor("#FF0000"));
			}
			else if(val_gao>=180&&val_di>=110)
			{
				state_temp_high.setText("3级高血压(重度)");
				state_temp_high.setTextColor(Color.parseColor("#A60009"));
			}
			else if(val_gao>=180&&val_di>=100&&val_di<=109)
			{
				state_temp_high.setText("3级高血压(重度)");
				state_temp_high.setTextColor(Color.parseColor("#A60009"));
			}
			else if(val_gao>=180&&val_di>=90&&val_di<=99)
			{
				state_temp_high.setText("3级高血压(重度)");
				state_temp_high.setTextColor(Color.parseColor("#A60009"));
			}
			else if(val_gao>=160&&val_gao<=179&&val_di>=110)
			{
				state_temp_high.setText("3级高血压(重度)");
				state_temp_high.setTextColor(Color.parseColor("#A60009"));
			}
			else if(val_gao>=140&&val_gao<=159&&val_di>=110)
			{
				state_temp_high.setText("3级高血压(重度)");
				state_temp_high.setTextColor(Color.parseColor("#A60009"));
			}
			
			else if(val_gao>=120&&val_gao<=139&&val_di>=110)
			{
				state_temp_high.setText("3级高血压(重度)");
				state_temp_high.setTextColor(Color.parseColor("#A60009"));
			}
			else if(val_gao>=140&&val_gao<=159&&val_di>=60&&val_di<=89)
			{
				state_temp_high.setText("单纯收缩期高血压");
				state_temp_high.setTextColor(Color.parseColor("#EA7D13"));
			}
			
			else if(val_gao>=160&&val_gao<=179&&val_di>=60&&val_di<=89)
			{
				state_temp_high.setText("单纯收缩期高血压");
				state_temp_high.setTextColor(Color.parseColor("#EA7D13"));
			}
			
			else if(val_gao>=180&&val_di>=60&&val_di<=89)
			{
				state_temp_high.setText("单纯收缩期高血压");
				state_temp_high.setTextColor(Color.parseColor("#EA7D13"));
			}
		
			else  
			{
				state_temp_high.setText("血压数值异常");
				state_temp_high.setTextColor(Color.parseColor("#999999"));
			}
			data_temp.setText(item.getHealthResultHigh() + "/"
					+ item.getHealthResultLow());
		}
		String date_time = item.getOpTime();
		String date = null;
		String time = null;
		// getOpTime needs at least 16 characters: the first ten become the date and characters 10
		// to 15 become the time.
		if (!TextUtils.isEmpty(date_time)) {
			date = date_time.substring(0, 10);
			time = date_time.substring(10, 16);
			date_temp.setText(date);
			time_temp.setText(time);
		}

		return view;
	}
}
