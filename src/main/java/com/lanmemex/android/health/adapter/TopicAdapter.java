/*
 * Shows topic cards with a search keyword marked in their content. bindView colours a type label
 * by user type, passes the content through the keyword highlighter and attaches a listener that
 * opens the topic. setList replaces the data through BaseListAdapter.setData and addList appends
 * through addData. The keyword fixed at construction applies to every row.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class TopicAdapter extends BaseListAdapter<TopicDetail> {
    private String keyword;

    public TopicAdapter(Context context, List<TopicDetail> items, String keyword) {
        super(context, items);
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_card;
    }

    @Override
    public View bindView(int i, View convertView, ViewHolder holder) {
        final TopicDetail entity = items.get(i);
        if (entity == null) {
            return null;
        }
        View v = convertView;
        RelativeLayout layout_item = (RelativeLayout) holder.findView(R.id.rl_layout);
        TextView tv_type = (TextView) holder.findView(R.id.tvType);
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        // A new listener is set on every bind so the card opens the entity currently shown.
        layout_item.setOnClickListener(new TopicClickListener2(this, entity));

        // userType 0 shows 【问诊】 (consultation) in one colour; any other value shows 【文章】 (article)
        // in another.
        if (entity.getUserType() == 0) {
            tv_type.setTextColor(Color.parseColor("#e6c805"));
            tv_type.setText("【问诊】");
        } else {
            tv_type.setTextColor(Color.parseColor("#e73c09"));
            tv_type.setText("【文章】");
        }

        // Non-empty content goes to ImageLoaderUtil.highlightText with R.color.red and the
        // keyword, and its result becomes the text; empty content keeps the previous text.
        if (!TextUtils.isEmpty(entity.getContent())) {
            tv_content.setText(ImageLoaderUtil.highlightText(R.color.red, entity.getContent(), keyword, true));
        }

        // Returns convertView as given; the holder's views were updated in place.
        return v;
    }

    public void setList(List<TopicDetail> list) {
        setData(list);
    }

    public void addList(List<TopicDetail> list) {
        addData(list);
    }
}
