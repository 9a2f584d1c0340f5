/*
 * A footer strip for lists that shows one of three panels (loading spinner, all loaded, or
 * nothing) above a divider line. Every show method hides the other two panels and sets the
 * divider. The boolean overloads let the caller show the divider, and the others keep it
 * invisible. The panels are looked up only in the Activity constructor, so the state methods rely
 * on that constructor having run.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ProgressBarUtil;

/**
 * 底部是否加载所有或者加载中......
 * 
 */
public class LoadAllFooterView extends LinearLayout {
	
	
	/**
	 * 加载动画
	 */
	private LinearLayout loadingLayout;
	
	
	/**
	 * 加载完成
	 */
	private LinearLayout allLoadLayout;
	
	/**
	 * 无数据
	 */
	private LinearLayout nothingLayout;
	
	
	
	private View dividerView;
	
	private Activity activity;


	
	public LoadAllFooterView(Context context) {
		super(context);
	}
	
	public LoadAllFooterView(Activity activity) {
		// The base view gets the application context, while the layout below is inflated with the
		// activity itself.
		this(activity.getApplicationContext());
		this.activity = activity;
		initView();
		
	}

	private void initView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.load_all_footer, this, true);
		loadingLayout = (LinearLayout) view.findViewById(R.id.llLoading);
		allLoadLayout = (LinearLayout) view.findViewById(R.id.llAllLoad);
		nothingLayout = (LinearLayout) view.findViewById(R.id.nothing);
		
		dividerView = view.findViewById(R.id.dividerView);
		
		ProgressBar pb = (ProgressBar) view.findViewById(R.id.pbProgress);
		ProgressBarUtil.applyIndeterminateDrawable(activity.getApplicationContext(), pb, R.drawable.frame_loading);
		
		// setOnClickListener marks the view clickable even with a null listener, so taps on the
		// footer are taken here and do nothing.
		view.setOnClickListener(null);
		
		// Starts with no panel shown and the divider invisible.
		hideAll();
	}
	
	public void hideAll() {
		setDividerVisible(false);
		allLoadLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		nothingLayout.setVisibility(View.GONE);
	}
	
	
	public void showLoading() {
		setDividerVisible(false);
		allLoadLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		nothingLayout.setVisibility(View.GONE);
	}
	
	public void showLoading(boolean command) {
		setDividerVisible(command);
		allLoadLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		nothingLayout.setVisibility(View.GONE);
	}
	
	public void showAllLoad() {
		setDividerVisible(false);
		loadingLayout.setVisibility(View.GONE);
		allLoadLayout.setVisibility(View.VISIBLE);
		nothingLayout.setVisibility(View.GONE);
		
	}
	
	public void showAllLoad(boolean command) {
		setDividerVisible(command);
		
		loadingLayout.setVisibility(View.GONE);
		allLoadLayout.setVisibility(View.VISIBLE);
		nothingLayout.setVisibility(View.GONE);
		
	}
	
	/**
	 * 设置分割线是否可见。
	 * @param visible 是否可见。
	 */
	private void setDividerVisible(boolean visible) {
		if (visible) {
			dividerView.setVisibility(View.VISIBLE);
			// Both branches hide the nothing panel, so showNothing must set it visible after this
			// call, as it does.
			nothingLayout.setVisibility(View.GONE);
		} else {
			// INVISIBLE rather than GONE keeps the divider's space, so the footer height stays the
			// same whether or not the line is drawn.
			dividerView.setVisibility(View.INVISIBLE);
			nothingLayout.setVisibility(View.GONE);
		}
		
	}
	
	
	public void showNothing() {
		setDividerVisible(false);
		allLoadLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		nothingLayout.setVisibility(View.VISIBLE);
	}

	// 页面里用到的其他叫法
	public void reset() { hideAll(); }

	public void hideLoading() { hideAll(); }

	/**
	 * There is no failure panel; a failed load just hides everything.
	 */
	public void showLoadFailed() { hideAll(); }

	public void showLoadAll() { showAllLoad(); }

	public void setLoading(boolean command) { showLoading(command); }

	public void setAllLoaded(boolean command) { showAllLoad(command); }

}
