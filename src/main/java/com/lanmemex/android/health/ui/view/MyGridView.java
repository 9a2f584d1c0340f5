/*
 * Grid that measures to the full height of all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}
	
	@Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Width passes through; height becomes AT_MOST with a huge bound so every row is measured,
        // shifted by two to stay clear of the spec's mode bits.
        super.onMeasure(widthMeasureSpec,  
  
        MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST));  
    }  
	

}
