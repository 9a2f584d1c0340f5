/*
 * Extends ScrollView so that, once inflated, it keeps its first child as its root layout. It
 * prints each touch event's action code to standard output before the default scroll handling.
 */
package com.lanmemex.android.health.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class DetailScrollView extends ScrollView {

    /**
     * Holds the scaled touch slop in pixels. Only the two-argument constructor sets it, so it
     * stays 0 with the other constructors.
     */
    private int touchSlop;
    private float lastTouchY;
    private SVRootLinearLayout rootLayout;



    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Assumes the first child from XML is an SVRootLinearLayout. Another type throws
        // ClassCastException, and having no child leaves this null.
        rootLayout = (SVRootLinearLayout) getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        System.out.println("=========ScrollView=========onTouchEvent===========================" + ev.getAction());
        return super.onTouchEvent(ev);
    }
}
