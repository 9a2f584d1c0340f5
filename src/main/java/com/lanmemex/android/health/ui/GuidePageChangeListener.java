/*
 * Moves the guide's indicator to the selected page. On the page at index 4, it shows the enter
 * button instead of the indicator row. The scroll callbacks are left empty.
 */
package com.lanmemex.android.health.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {


	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int i) {
		activity.selectIndicator(i);
		//如果是第五页，显示进入按钮并隐藏指示器
		if (i == 4) {
			activity.enterView.setVisibility(View.VISIBLE);
			activity.indicatorLayout.setVisibility(View.GONE);
		} else {
			// INVISIBLE rather than GONE keeps the enter button's space in the layout on the other
			// pages.
			activity.enterView.setVisibility(View.INVISIBLE);
			activity.indicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
