/*
 * A MyGridView whose onTouchEvent always returns false, so it never consumes a touch and the
 * gesture goes back to its parent's handling.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 展开的图片格子，触摸交给外层（点击整块进入动态）
 */
public class TouchInterceptGridView extends MyGridView {

    public TouchInterceptGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
