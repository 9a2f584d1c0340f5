/*
 * Supplies tag views to a list or grid and marks the tag whose id equals the stored selected id as
 * selected. Views are recycled through a holder kept in each view's tag. setSelectedId only stores
 * the id, so the change shows once the list redraws its rows.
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
import com.lanmemex.android.health.entity.TagBean;

import java.util.List;

/**
 * 标签适配器
 */
public class TagAdapter extends BaseAdapter {

    private Context context;
    private List<TagBean> tags;
    //被选中的id
    private String selectedId;

    public TagAdapter(Context context, List<TagBean> tags, String selectedId) {
        this.context = context;
        this.tags = tags;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero items.
        return tags != null && tags.size() != 0 ? tags.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getTagAt(position);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public TagBean getTagAt(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagBean entity = tags.get(position);
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_tag, parent, false);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        // Text is set only for non-empty names; otherwise the view keeps the text it already had,
        // which for a recycled view is the previous row's.
        if (!TextUtils.isEmpty(entity.getTagName())) {
            holder.tagText.setText(entity.getTagName());
        }
        // Both branches set the state because recycled views carry the previous row's selection; a
        // null selectedId leaves every tag unselected.
        if (selectedId != null && selectedId.equals(entity.getId())) {
            holder.tagText.setSelected(true);
        } else {
            holder.tagText.setSelected(false);
        }

        return convertView;
    }

    public static class TagViewHolder {
        TextView tagText;
    }
}
