/*
 * Lists weight readings, each showing its result in kilograms and its operation time split into
 * date and time text. Rows come from BaseListAdapter, which takes the layout from getLayoutId and
 * finds views through its ViewHolder. appendData adds more records through the base class's
 * addData.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.XinlvListResponse;

import java.util.List;

/**
 * 体重列表适配器
 */
public class WeightListAdapter extends BaseListAdapter<XinlvListResponse> {

    public WeightListAdapter(Context context, List<XinlvListResponse> data) {
        super(context, data);
    }

    @Override
    public int getCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tizhong_list_item;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<XinlvListResponse>.ViewHolder viewHolder) {
        XinlvListResponse entity = items.get(position);
        if (entity == null) {
            // A null record returns a null row view instead of the passed-in view.
            return null;
        }
        TextView dataText = (TextView) viewHolder.findView(R.id.tv_data);
        TextView dateText = (TextView) viewHolder.findView(R.id.tv_date);
        TextView timeText = (TextView) viewHolder.findView(R.id.tv_time);
        dataText.setText(entity.getHealthResult() + "kg");
        String opTime = entity.getOpTime();
        if (!TextUtils.isEmpty(opTime)) {
            // Characters 0-9 become the date text and 10-15 the time text, so a non-empty opTime
            // shorter than 16 characters throws StringIndexOutOfBoundsException.
            String date = opTime.substring(0, 10);
            String time = opTime.substring(10, 16);
            dateText.setText(date);
            timeText.setText(time);
        }
        return view;
    }

    public void appendData(List<XinlvListResponse> list) {
        addData(list);
    }
}
