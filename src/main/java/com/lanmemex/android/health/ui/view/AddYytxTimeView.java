/*
 * Row for one dose time on the add-medication-reminder screen. It shows a 1-based dose number and
 * a time text that starts as a placeholder string. Its click and long-click listeners are handed
 * this view, and the activity can renumber it through setIndex.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.AddYytxActivity;

/**
 * 添加用药提醒 时间行：点击选时间，长按删除
 */
public class AddYytxTimeView extends LinearLayout {

    AddYytxActivity activity;
    /**
     * 第几次服药
     */
    int index;
    private TextView numberText;
    TextView timeText;

    public AddYytxTimeView(Context context) {
        super(context);
    }

    public AddYytxTimeView(AddYytxActivity activity, int index) {
        // The superclass gets the application context, but inflation uses the activity, so the
        // inflated layout follows the activity's theme. activity must be non-null.
        this(activity.getApplicationContext());
        this.activity = activity;
        View root = LayoutInflater.from(activity).inflate(R.layout.yytx_time, this, true);
        numberText = (TextView) root.findViewById(R.id.tvNumber);
        timeText = (TextView) root.findViewById(R.id.tvTime);
        timeText.setText(activity.getString(R.string.str_qxz));
        root.setOnClickListener(new AddYytxTimeClickListener(this));
        root.setOnLongClickListener(new DeleteLongClickListener(this));
        setIndex(index);
    }

    public void setIndex(int index) {
        this.index = index;
        // index is 0-based, so index 0 is shown as dose 1 in the format string.
        numberText.setText(String.format(activity.getString(R.string.str_fycs_number), index + 1));
    }
}
