/*
 * Shows an order's delivery messages, one row per message with its creation time and content. The
 * adapter keeps the list object passed to its constructor, and refreshData rewrites that same
 * object in place, so the caller's list changes as well.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.MessageViewVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单配送信息适配器
 */
public class DeliveryAdapter extends BaseAdapter {

    private Activity activity;
    private List<MessageViewVo> messages;

    /**
     * Requires an ArrayList so that refreshData's clear and addAll run on a list that can change
     * size; a null list here makes refreshData throw.
     */
    public DeliveryAdapter(Activity activity, ArrayList<MessageViewVo> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_delivery, parent, false);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageViewVo message = messages.get(position);
        // The time is shown exactly as getCreateTime returns it; no formatting happens here.
        holder.timeText.setText(message.getCreateTime());
        holder.contentText.setText(message.getContent());
        return convertView;
    }

    /**
     * 更新配送信息
     */
    public void refreshData(List<MessageViewVo> list) {
        // Clears and refills the constructor's list instead of replacing it. list must not be
        // null, and passing the adapter's own list object empties it before anything is copied.
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView timeText;
        TextView contentText;
    }
}
