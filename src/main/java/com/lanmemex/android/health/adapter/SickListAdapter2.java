/*
 * Grid of disease names backed by a list the adapter owns, which starts empty. setSicks replaces
 * its contents and redraws, and each cell shows one name in the right_item layout.
 */
package com.lanmemex.android.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.NewSick;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病名称的网格适配器
 */
public class SickListAdapter2 extends BaseAdapter {

    private List<NewSick> sicks = new ArrayList<NewSick>();

    @Override
    public int getCount() {
        return sicks.size();
    }

    @Override
    public Object getItem(int position) {
        return sicks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The holder caches the TextView so recycled cells skip findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.right_item, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewSick sick = sicks.get(position);
        // An empty name leaves the cell's previous text in place.
        if (!TextUtils.isEmpty(sick.getName())) {
            holder.nameText.setText(sick.getName());
        }
        return convertView;
    }

    public void setSicks(List<NewSick> list) {
        // Copies the given list into the owned one, so later changes to the caller's list do not
        // show until setSicks is called again. A null argument throws in addAll.
        sicks.clear();
        sicks.addAll(list);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView nameText;
    }
}
