/*
 * A ViewPager that treats an IllegalArgumentException thrown during its own interception as not
 * intercepting.
 */
package com.lanmemex.android.health.ui.view.touch_image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放可缩放图片的 ViewPager：图片放大后还能拖动时不翻页（见 ImageViewTouch.canScrollHorizontally）
 */
public class ImageViewTouchViewPager extends ViewPager {

    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // When the exception is thrown, false is returned, so no page drag starts and the
            // child keeps the event.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 双指缩放时 ViewPager 可能取不到手指序号
            return false;
        }
    }
}
