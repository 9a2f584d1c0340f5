/*
 * A ViewPager whose height follows the page registered for the current position, and whose swiping
 * can be turned off. Pages are registered with addPageView by position. onMeasure measures the
 * current one with unbounded height and forces the pager to exactly that height, and
 * setCurrentPage copies the latest height into its LinearLayout parameters.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 高度随当前页内容变化、可禁止滑动的ViewPager
 * 
 */
public class NewViewPager extends ViewPager {

	private int currentPage;

	private HashMap<Integer, View> pageViews = new LinkedHashMap<Integer, View>();

	private int pageHeight = 0;

	public NewViewPager(Context context) {
		super(context);
	}

	public NewViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Assumes positions 0 to size-1 were all added; until then the height keeps its last
		// value, which is 0 at first.
		if (pageViews.size() > currentPage) {
			View view = pageViews.get(currentPage);
			// UNSPECIFIED lets the page report its full content height, say 480 px, which then
			// becomes the pager's exact height.
			view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			pageHeight = view.getMeasuredHeight();
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;

		if (pageViews.size() > currentPage) {
			// The cast requires the pager to sit in a LinearLayout.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();

			if (params == null) {
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight);
			} else {
				// pageHeight comes from the last measure; setLayoutParams requests a new layout,
				// in which onMeasure measures the newly selected page.
				params.height = pageHeight;
			}

			setLayoutParams(params);
		}

	}

	public void addPageView(View view, int position) {
		pageViews.put(position, view);
	}

	private boolean scrollable = true;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning true consumes the touch without passing it to the pager, so it does not page.
		if (!scrollable)
			return true;
		else
			return super.onTouchEvent(ev);
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollble(boolean scrollable) {
		this.scrollable = scrollable;
	}

}
