/*
 * A single column of a sleep chart. It inflates a layout holding a SmValueChartView and a time
 * label, then binds the entry at index from the given Sleep list. The chart is sized to one
 * seventh of the screen width and receives the whole list with the index, so neighbouring columns
 * can be built from the same list with different indexes.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Sleep;
import com.lanmemex.android.health.util.ScreenUtil;

import java.util.List;

public class SmChartView extends LinearLayout {
    private SmValueChartView chartView;
    private TextView tvTime;
    private List<Sleep> sleepList;
    private Activity activity;
    private int index;

    public SmChartView(Context context) {
        super(context);
    }

    /**
     * The superclass gets the application context, while inflation below uses the activity.
     * initViews must run before bindChart, because bindChart writes into the views that initViews
     * looks up.
     */
    public SmChartView(Activity context, List<Sleep> list, int index) {
        this(context.getApplicationContext());
        this.activity = context;
        this.sleepList = list;
        this.index = index;
        initViews();
        bindChart();
    }

    private void initViews() {
        View root = LayoutInflater.from(activity)
                .inflate(R.layout.sm_chart, this, true);

        chartView = (SmValueChartView) root.findViewById(R.id.chartView);
        tvTime = (TextView) root.findViewById(R.id.tvTime);
    }

    private void bindChart() {
        // An empty or null list leaves the time label and the chart unbound. A non-empty list
        // still requires index to fall within its range.
        if(sleepList == null || sleepList.size() ==0){
            return;
        }

        tvTime.setText(sleepList.get(index).getOpTime());

        ViewGroup.LayoutParams layoutParams = chartView.getLayoutParams();
        // Integer division. Example: a 1080 px wide screen gives each column 154 px. The height is
        // kept from the layout and passed on with the width.
        layoutParams.width = ScreenUtil.getScreenWidth((Context) activity)/ 7;
        chartView.setLayoutParams(layoutParams);
        chartView.setData(sleepList,index,layoutParams.height,layoutParams.width);




    }
}
