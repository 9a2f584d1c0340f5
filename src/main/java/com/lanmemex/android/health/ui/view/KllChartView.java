package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Step;
import com.lanmemex.android.health.util.ScreenUtil;

import java.util.List;

/**
 * 卡路里柱状图View
 *
 */
public class KllChartView extends LinearLayout {
	
	/**
	 * Constructor
	 *
	 * @param context The context
	 */
	public KllChartView(Context context) {
		super(context);
	}
	
	/** The chart view*/
	private KllValueChartView chartView;
	/**显示时间*/
	private TextView timeText;
	private Activity activity;
	private List<Step> steps;
	private int pos;
	
	/**
	 * Constructor
	 * 
	 * @param activity The activity
	 * @param steps The steps
	 * @param pos The position of the step to show
	 */
	public KllChartView(Activity activity,List<Step> steps,int pos) {
		this(activity.getApplicationContext());
		
		this.activity = activity;
		this.steps = steps;
		this.pos = pos;
		initViews();
		bindChart();
	}
	
	/**
	 * Initializes the views
	 */
	private void initViews() {
		View view = LayoutInflater.from(activity).inflate(R.layout.kll_chart, this, true);
		chartView = (KllValueChartView) view.findViewById(R.id.chartView);
		timeText = (TextView) view.findViewById(R.id.tvTime);
	}
	
	/**
	 * Binds the chart
	 */
	private void bindChart() {
		if ((steps == null) || (steps.size() == 0)) {
			return;
		}
		
		try {
			timeText.setText(steps.get(pos).getOpTime());
		} catch (Exception e) {
		
		}
		
		
		ViewGroup.LayoutParams params = chartView.getLayoutParams();
		//设置进度条宽度
		params.width = ScreenUtil.getScreenWidth((Context) activity)/7;
		chartView.setLayoutParams(params);
		chartView.setData(steps, pos, params.height, params.width);
	}

}
