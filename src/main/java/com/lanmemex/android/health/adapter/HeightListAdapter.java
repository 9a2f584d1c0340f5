/*
 * Binds height measurement records into rows that show the value in centimetres, plus the date and
 * time split out of a single timestamp string.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.XinlvListResponse;

import java.util.List;

public class HeightListAdapter extends BaseListAdapter<XinlvListResponse> {


    public HeightListAdapter(Context context, List<XinlvListResponse> items) {
        super(context, items);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shengao_list_item;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        final XinlvListResponse response = (XinlvListResponse) items.get(position);
        // A null record yields a null row view.
        if (response == null) {
            return null;
        }
        TextView tv_data = (TextView) holder.findView(R.id.tv_data);
        //日期
        TextView tv_date = (TextView) holder.findView(R.id.tv_date);
        //时间
        TextView tv_time = (TextView) holder.findView(R.id.tv_time);
        tv_data.setText(response.getHealthResult() + " cm");
        String optime = response.getOpTime();
        if (!TextUtils.isEmpty(optime)) {
            // Characters 0 to 9 become the date and characters 10 to 15 the time. opTime must
            // therefore hold at least 16 characters, or substring throws
            // StringIndexOutOfBoundsException.
            String date = optime.substring(0, 10);
            String time = optime.substring(10, 16);
            tv_date.setText(date);
            tv_time.setText(time);
        }
        return convertView;
    }

    /**
     * Hands the new records to the inherited addData.
     */
    public void appendData(List<XinlvListResponse> list) {
        addData(list);
    }
}
