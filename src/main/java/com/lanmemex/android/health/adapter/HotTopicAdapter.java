/*
 * Supplies list rows that each show a topic's name, backed by an internal list that setTopics
 * refills. getView reuses recycled rows through a one-field holder kept in the view tag. Each
 * row's click is handed to a listener object built from the adapter and that row's topic.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.HotTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题适配器
 */
public class HotTopicAdapter extends BaseAdapter {

    /**
     * 当前activity
     */
    private Activity activity;
    Handler handler;
    /**
     * 问题集合
     */
    private List<HotTopic> items;

    /**
     * 构造方法
     *
     * @param activity 当前activity
     * @param handler  handler
     * @param items    问题集合
     */
    public HotTopicAdapter(Activity activity, Handler handler, List<HotTopic> items) {
        this.activity = activity;
        this.handler = handler;
        // setTopics copies the given topics into the adapter's own list, so later changes to the
        // caller's list are not seen until setTopics runs again.
        this.setTopics(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int pos) {
        return getTopic(pos);
    }

    public HotTopic getTopic(int pos) {
        return items == null ? null : items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotTopic item = this.getTopic(position);

        if (item == null) {
            return null;
        }

        HotTopicViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.search_topic_tip_item, null);
            holder = new HotTopicViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (HotTopicViewHolder) convertView.getTag();
        }

        // A null or empty name still sets empty text so a recycled row does not keep the previous
        // topic's name.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.nameText.setText(item.getName());
        } else {
            holder.nameText.setText("");
        }

        // A fresh listener on every bind ties the click to the topic now shown in the recycled
        // row.
        convertView.setOnClickListener(new HotTopicClickListener(HotTopicAdapter.this, item));
        return convertView;
    }

    /**
     * 更新界面
     *
     * @param entities 问题集合
     */
    public void setTopics(List<HotTopic> entities) {
        // Creates the list on first use, then clears and refills it; entities must not be null,
        // because addAll throws on null. notifyDataSetChanged makes the list redraw.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    private static class HotTopicViewHolder {

        private TextView nameText;
    }

}
