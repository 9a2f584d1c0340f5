/*
 * Wraps one XyValueChartView column for the blood pressure entry at a given index. After inflating
 * R.layout.xy_chart, it sizes the column to a seventh of the screen width and hands the list,
 * index and drawable height to the chart.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BloodPressure;
import com.lanmemex.android.health.util.ScreenUtil;

import java.util.List;

public class XyChartView extends LinearLayout {

	private Activity activity;
	private List<BloodPressure> bloodPressures;
	private int position;

	private XyValueChartView chartView;

	public XyChartView(Context context) {
		super(context);
	}

	public XyChartView(Activity activity, List<BloodPressure> bloodPressures,
			int position) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.bloodPressures = bloodPressures;
		this.position = position;
		initViews();
		bindData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View xyChartView = inflater.inflate(R.layout.xy_chart, this, true);

		chartView = (XyValueChartView) xyChartView.findViewById(R.id.chartView);

	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		// A null or empty list leaves the chart without data, so its onDraw draws nothing.
		if (bloodPressures == null || bloodPressures.size() == 0)
			return;

		android.view.ViewGroup.LayoutParams params = chartView.getLayoutParams();
		// This is integer division, so a 1080 px screen gives 154 px columns, and seven columns
		// span the screen.
		params.width = ScreenUtil.getScreenWidth((Context) activity) / 7;
		chartView.setLayoutParams(params);
		// The height passed on is the layout height minus one dot diameter. A dot centred at the
		// lowest possible value therefore still fits inside the view.
		chartView.setData(bloodPressures, position, params.height
				- XyValueChartView.radius * 2, params.width);
	}
}
