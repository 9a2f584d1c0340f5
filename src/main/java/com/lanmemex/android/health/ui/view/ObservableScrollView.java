/*
 * Horizontal scroll view that turns raw touch events into scroll-state changes: dragging moves to
 * TOUCH_SCROLL and notifies the listener once, and lifting the finger posts a ScrollFlingRunnable
 * on the supplied handler. setHandler must be called before any touch arrives, as the handler is
 * used unchecked.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 能报告滚动状态（静止、拖动、惯性滑动）的横向滚动视图
 */
public class ObservableScrollView extends HorizontalScrollView {

    Handler handler;
    OnScrollStateChangedListener listener;
    ScrollState scrollState = ScrollState.IDLE;
    int lastScrollX = -1;
    /**
     * 检查惯性滑动是否停止的间隔
     */
    long flingDelay = 50;
    private final Runnable flingRunnable = new ScrollFlingRunnable(this);

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the first move of a drag reports the change; later moves stay quiet.
                if (scrollState != ScrollState.TOUCH_SCROLL) {
                    scrollState = ScrollState.TOUCH_SCROLL;
                    if (listener != null) {
                        listener.onScrollStateChanged(scrollState);
                    }
                }
                // A drag cancels any pending check left from an earlier release.
                handler.removeCallbacks(flingRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // lastScrollX is reset to -1 before the check is posted.
                lastScrollX = -1;
                handler.post(flingRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public enum ScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(ScrollState scrollState);
    }
}
