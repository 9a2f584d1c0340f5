/*
 * Shows topic names as tags in the adapter_tag layout, reusing TagAdapter's view holder. The tags
 * live in a list the adapter owns, which setTags refills. getTagText reads a tag's name for
 * getView and for callers that need the text of a tapped tag.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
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
 * 话题搜索的标签适配器（热门话题、搜索历史）
 */
public class TopicTagAdapter extends BaseAdapter {

    private Context context;
    private List<HotTopic> tags = new ArrayList<HotTopic>();

    public TopicTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 标签的文字
     */
    public String getTagText(int position) {
        return tags.get(position).getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagAdapter.TagViewHolder holder;
        if (convertView == null) {
            holder = new TagAdapter.TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tag, parent, false);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (TagAdapter.TagViewHolder) convertView.getTag();
        }
        String name = getTagText(position);
        // An empty name leaves the tag's previous text in place.
        if (!TextUtils.isEmpty(name)) {
            holder.tagText.setText(name);
        }
        return convertView;
    }

    public void setTags(List<HotTopic> list) {
        // Copies the given list and does not notify, so call notifyDataSetChanged afterwards for a
        // shown list to redraw. A null argument throws in addAll.
        tags.clear();
        tags.addAll(list);
    }
}
