/*
 * A ScrollView that passes each change of its vertical scroll offset to one optional listener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	private OnScrollListener scrollListener;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	
	@Override
	protected void onScrollChanged(int x, int y, int ol, int ot) {
		super.onScrollChanged(x, y, ol, ot);
		// Called after the base class has updated its state. Only y is forwarded, and the
		// horizontal and old offsets are dropped. Nothing is sent until a listener is set.
		if (scrollListener != null) {
			scrollListener.onScrolled(y);
		}
	}
	
	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public static interface OnScrollListener {

		void onScrolled(int scrollY);
	}

}
