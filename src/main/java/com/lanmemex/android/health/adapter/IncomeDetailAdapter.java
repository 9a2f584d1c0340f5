/*
 * Feeds a list view with income records, one row per IncomeDetailItem, inflated from the
 * withdraw-record layout and recycled through a ViewHolder kept in the row's tag. setItems keeps
 * the caller's list itself rather than a copy, so addItems appends into that same list. Neither
 * method notifies observers, so a list already on screen shows the change only after
 * notifyDataSetChanged is called.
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
import com.lanmemex.android.health.entity.IncomeDetailItem;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailAdapter extends BaseAdapter {
    private List<IncomeDetailItem> items = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public void setItems(List<IncomeDetailItem> items) {
        this.items = items;
    }

    public void addItems(List<IncomeDetailItem> items) {
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public IncomeDetailItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_record, null);
            holder.summaryView = (TextView) convertView.findViewById(R.id.tv_record_state);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            // Captured once, at inflation and before any tint is applied, so that a recycled row
            // that last showed a blue positive amount can be reset to the layout's own colors.
            holder.defaultMoneyColors = holder.moneyView.getTextColors();
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IncomeDetailItem item = getItemAt(position);
        holder.summaryView.setText(item.getSummary());
        // The sign picks the prefix and color: sign 1 with data 5 gives "+5" in blue, sign -1
        // gives "-5" in the default colors, and any other sign gives plain "5".
        if (1 == item.getSign()) {
            holder.moneyView.setText("+" + item.getData());
            holder.moneyView.setTextColor(Color.parseColor("#00b4f0"));
        } else if (-1 == item.getSign()) {
            holder.moneyView.setText("-" + item.getData());
            holder.moneyView.setTextColor(holder.defaultMoneyColors);
        } else {
            holder.moneyView.setText("" + item.getData());
            holder.moneyView.setTextColor(holder.defaultMoneyColors);
        }
        holder.dateView.setText(item.getDtformat());
        return convertView;
    }

    class ViewHolder {
        TextView summaryView;
        TextView moneyView;
        TextView dateView;
        ColorStateList defaultMoneyColors;
    }
}
