/*
 * Binds delivery time options into selectable rows that show a label, a price and a selection mark
 * taken from each option's ischeck flag.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DistributionTime;

import java.util.List;

public class DistributionTimeAdapter extends BaseListAdapter<DistributionTime> {

    private Handler handler;

    public DistributionTimeAdapter(Context context, List<DistributionTime> items, Handler handler) {
        super(context, items);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_time_adapter;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        final DistributionTime distribution = (DistributionTime) items.get(position);
        //选择框
        ImageView iv_select = (ImageView) holder.findView(R.id.iv_select);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_number = (TextView) holder.findView(R.id.tv_money);
        // Shows the content text when present, and falls back to the time string when content is
        // null or empty.
        String text = TextUtils.isEmpty(distribution.getContent()) ? distribution.getTime() : distribution.getContent();
        tv_name.setText(text);
        // The value from getPrice is written as is, with no currency sign added.
        tv_number.setText(distribution.getPrice());
        // Both branches set the state, so a recycled row does not keep the previous option's mark.
        if (distribution.ischeck()) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }

        return convertView;
    }
}
