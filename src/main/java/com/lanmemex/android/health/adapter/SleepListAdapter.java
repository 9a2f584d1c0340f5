/*
 * Binds sleep records into rows that show the result value, its message and a date taken from the
 * timestamp.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ShuiMianListResponse;

import java.util.List;

public class SleepListAdapter extends BaseListAdapter<ShuiMianListResponse> {


    public SleepListAdapter(Context context, List<ShuiMianListResponse> items) {
        super(context, items);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shuimian_list_item;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        final ShuiMianListResponse response = (ShuiMianListResponse) items.get(position);
        // A null record yields a null row view.
        if (response == null) {
            return null;
        }
        //时间段
        TextView tv_time_period = (TextView) holder.findView(R.id.tv_time_period);
        //阶段
        TextView tv_time_desc = (TextView) holder.findView(R.id.tv_time_desc);
        //日期
        TextView tv_date = (TextView) holder.findView(R.id.tv_date);
        tv_time_period.setText(response.getHealthResult());
        tv_time_desc.setText(response.getResultMsg());
        String optime = response.getOpTime();
        if (!TextUtils.isEmpty(optime)) {
            // The first ten characters form the date, so an opTime shorter than ten characters
            // makes substring throw StringIndexOutOfBoundsException.
            String date = optime.substring(0, 10);
            tv_date.setText(date);
        }


        return convertView;
    }

}
