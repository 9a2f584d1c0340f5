/*
 * Lists the task overviews, one row each with a name and a description. It uses the holder
 * pattern: a row is inflated only when none can be recycled, and its two TextViews are cached in
 * the view's tag.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TaskOverview;

import java.util.List;

/**
 * 健康管理的任务概览
 */
public class TaskOverviewAdapter extends BaseAdapter {

    private Activity activity;
    private List<TaskOverview> overviews;

    public TaskOverviewAdapter(Activity activity, List<TaskOverview> overviews) {
        this.activity = activity;
        this.overviews = overviews;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return overviews == null ? 0 : overviews.size();
    }

    @Override
    public Object getItem(int position) {
        return overviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_task_overview, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskOverview overview = overviews.get(position);
        // Both texts are set on every bind with no empty check, so a recycled row never keeps an
        // earlier item's values.
        holder.nameText.setText(overview.getName());
        holder.descText.setText(overview.getDesc());
        return convertView;
    }

    private static class ViewHolder {
        TextView nameText;
        TextView descText;
    }
}
