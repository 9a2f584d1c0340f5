/*
 * Wraps a TzValueChartView from the tz_chart layout and feeds it a list of weights and a day
 * count. Both are fixed at construction, when the chart is sized and filled once.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Weight;
import com.lanmemex.android.health.util.ScreenUtil;

import java.util.List;

public class TzChartView extends LinearLayout {
	
	private Activity activity;
	private List<Weight> weights;
	private int dayCount;
	
	private TzValueChartView chartView;

	public TzChartView(Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor inflates the chart and sets its data; the Context one leaves the chart
	 * unset.
	 */
	public TzChartView(Activity activity,List<Weight> weights,int dayCount){
		this(activity.getApplicationContext());
		this.activity=activity;
		this.weights=weights;
		this.dayCount=dayCount;
		
		initChartView();
		refreshChart();
	}
	
	private void initChartView(){
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.tz_chart, this, true);
		chartView=(TzValueChartView)view.findViewById(R.id.chartView);
	}
	
	private void refreshChart(){
		// With no weights the chart keeps its layout size and gets no data.
		if (weights==null||weights.size()==0) return;
		
		// each chart column takes a seventh of the screen width
		ViewGroup.LayoutParams lp = chartView.getLayoutParams();
		lp.width=ScreenUtil.getScreenWidth((Context) activity)/7;
		chartView.setLayoutParams(lp);
		// The drawing height is the layout height minus the chart's padding at top and bottom;
		// e.g. height 300 with padding 20 gives 260.
		chartView.setData(weights,dayCount, lp.height-TzValueChartView.padding*2, lp.width);
	}

	
}
