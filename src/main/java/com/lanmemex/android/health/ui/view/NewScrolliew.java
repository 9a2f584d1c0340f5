/*
 * A ScrollView that hands every scroll change, with new and old offsets on both axes, to one
 * optional listener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NewScrolliew extends ScrollView {
	private ScrollViewListener scrollListener = null;

	public NewScrolliew(Context context) {
		super(context);
	}

	public NewScrolliew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewScrolliew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		scrollListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// Runs after the base class update; with no listener set, the change is simply not
		// reported.
		if (scrollListener != null) {
			scrollListener.onScrolled(x, y, oldX, oldY);
		}
	}

	public interface ScrollViewListener {
		void onScrolled(int x, int y, int oldX, int oldY);
	}
}
