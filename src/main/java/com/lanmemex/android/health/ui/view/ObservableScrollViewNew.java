/*
 * Vertical ScrollView that reports each scroll change together with whether a finger is down, and
 * a scroll state driven by touch: down or move sets 1, and release sets 2 and schedules a delayed
 * check on its own handler through ScrollStateHandlerCallback.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 能报告滚动位置和滚动状态的 ScrollView；状态 0 静止，1 拖动，2 惯性滑动
 */
public class ObservableScrollViewNew extends ScrollView {

    private static final String TAG = "ObservableScrollView";

    boolean dragging;
    private int scrollState = 0;
    private ScrollStateListener listener;
    private final Handler handler = new Handler(new ScrollStateHandlerCallback(this));

    public ObservableScrollViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollStateListener listener) {
        this.listener = listener;
    }

    static void logScroll(ObservableScrollViewNew view, String text) {
        Log.d(TAG, text);
    }

    /**
     * 稍后检查滚动是否已经停下
     */
    void scheduleScrollCheck() {
        handler.removeMessages(1);
        // Removing message 1 first keeps only one pending check, so calls in quick succession push
        // it to 80 ms after the last one.
        handler.sendEmptyMessageDelayed(1, 80);
    }

    void setScrollState(int state) {
        // Listeners hear only real changes; setting the same state twice sends nothing.
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Every down and move event passes here, but setScrollState filters repeats, so
                // the listener gets 1 once per drag.
                dragging = true;
                setScrollState(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(2);
                scheduleScrollCheck();
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Forwards every position change, including those after release, with dragging false
            // once the finger is up.
            listener.onScrolled(this, dragging, l, t, oldl, oldt);
        }
    }

    public interface ScrollStateListener {
        void onScrollStateChanged(ObservableScrollViewNew view, int scrollState);

        void onScrolled(ObservableScrollViewNew view, boolean isInTouchMode, int l, int t, int oldl, int oldt);
    }
}
