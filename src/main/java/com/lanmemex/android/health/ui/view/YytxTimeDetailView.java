/*
 * Renders one numbered dose-time row on the medicine reminder detail screen. The constructor
 * inflates the layout, attaches click and long-click listeners that receive this view, then fills
 * the number label from the zero-based index and the time from the YytxTime. When no time is
 * given, a placeholder string is shown instead. updateIndex lets the owner renumber the row
 * without rebuilding it.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.ui.YytxDetailNewActivity;

/**
 * 用药提醒详情 时间、数量行
 *
 */
public class YytxTimeDetailView extends LinearLayout {
    /**
     * activity
     */
    YytxDetailNewActivity activity;

    /**
     * medicineTime
     */
    private YytxTime medicineTime;

    /**
     * 数量
     */
    private TextView numberText;

    /**
     * 时间
     */
    TextView timeText;

    /**
     * index
     */
    int index;

    public YytxTimeDetailView(Context context) {
        super(context);
    }

    public YytxTimeDetailView(YytxDetailNewActivity activity, YytxTime medicineTime,
                              int index) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.medicineTime = medicineTime;
        this.index = index;

        initViews();

        bindData();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The activity field is read here, so the constructor sets it before calling initViews.
        View root = LayoutInflater.from(activity).inflate(
                R.layout.yytx_time, this, true);

        numberText = (TextView) root.findViewById(R.id.tvNumber);
        timeText = (TextView) root.findViewById(R.id.tvTime);
        // Both listeners get this view, so they act on this row and its current index and time.
        root.setOnClickListener(new YytxTimeDetailClickListener(this));
        root.setOnLongClickListener(new YytxTimeDetailLongClickListener(this));
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // The label shows the index plus one, so the first row, index 0, reads as number 1.
        numberText.setText(String.format(activity.getString(R.string.str_fycs_number), index + 1));

        if (medicineTime != null) {
            timeText.setText(medicineTime.getMedicineTime());
        } else {
            timeText.setText(activity.getString(R.string.str_qxz));
        }
    }

    /**
     * 更新数量
     *
     * @param index
     */
    public void updateIndex(int index) {
        this.index = index;
        // Only the number label is refreshed; the time text is left as it was bound.
        numberText.setText(String.format(activity.getString(R.string.str_fycs_number), index + 1));
    }
}
