/*
 * Binds withdrawal records to rows showing amount, date and a status label whose text and color
 * depend on the process status code. setRecords replaces the list and addRecords appends to it;
 * neither calls notifyDataSetChanged, so callers must do so after changing the data.
 */
package com.lanmemex.android.health.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WithdrawRecordItem;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter {
	
	// 提现记录列表
	private List<WithdrawRecordItem> records = new ArrayList<WithdrawRecordItem>();

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}
	
	public void setRecords(List<WithdrawRecordItem> records) {
		// Stores the caller's list itself, so later addRecords calls append into that same list
		// object.
		this.records = records;
	}
	
	public void addRecords(List<WithdrawRecordItem> records) {
		this.records.addAll(records);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	public WithdrawRecordItem getRecord(int position) {
		return this.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_withdraw_record, null);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tvRecordState = (TextView) convertView.findViewById(R.id.tv_record_state);
			// Captured right after inflation, before any recolor, so rows with status codes other
			// than 0 and 4 can restore the layout's original color on a recycled view.
			holder.defaultStateColors = holder.tvRecordState.getTextColors();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WithdrawRecordItem data = getRecord(position);
		holder.tvMoney.setText(data.getApply_amount()+"");
		holder.tvDate.setText(data.getApply_InTimeFormat());
		//提现中，显示蓝色
		if(data.getProcess_Status() == 0 || 4 == data.getProcess_Status()){
			holder.tvRecordState.setText("转出中");
			holder.tvRecordState.setTextColor(Color.parseColor("#00b4f0"));
		}else if(2 == data.getProcess_Status()){
			//已经转出
			holder.tvRecordState.setText("已转出");
			holder.tvRecordState.setTextColor(holder.defaultStateColors);
		}else{
			holder.tvRecordState.setText("");
			holder.tvRecordState.setTextColor(holder.defaultStateColors);
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView tvMoney;
		TextView tvDate;
		TextView tvRecordState;
		ColorStateList defaultStateColors;
	}
}
