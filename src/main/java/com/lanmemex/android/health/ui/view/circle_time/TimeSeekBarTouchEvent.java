/*
 * Tells a listener which thumb a drag started or ended on: true for the start thumb, false for the
 * end thumb.
 */
package com.lanmemex.android.health.ui.view.circle_time;

/**
 * 拖动钟面滑块的事件：拖的是开始滑块还是结束滑块
 */
public class TimeSeekBarTouchEvent {

    public final boolean startThumb;

    TimeSeekBarTouchEvent(boolean startThumb) {
        this.startThumb = startThumb;
    }
}
