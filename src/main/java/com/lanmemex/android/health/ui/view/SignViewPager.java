/*
 * ViewPager whose height follows the page registered for the current index: each measure pass
 * measures that page with unlimited height, then forces the pager to exactly that height. Pages
 * are registered by position through addPageView, and setCurrentPage updates the index and resizes
 * the layout params. Scrolling can be switched off, in which case touches are swallowed instead of
 * paging.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SignViewPager extends ViewPager {
    private int contentHeight = 0;// 内容布局高度
    private int currentPage;// 当前页面
    /**
     * Lookups are by position key, so pages are expected under keys 0 to n-1.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<Integer, View>();// 页面集合
    private boolean scrollable = true;// 是否能滚动

    public SignViewPager(Context context) {
        super(context);
    }

    public SignViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the index is not below the page count, the previous contentHeight is reused,
        // starting at 0.
        if (pageViews.size() > currentPage) {
            View measuringView = pageViews.get(currentPage);
            // UNSPECIFIED lets the page report its full natural height, e.g. 640 px, which then
            // becomes an EXACTLY 640 spec for the pager.
            measuringView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = measuringView.getMeasuredHeight();
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
        if (pageViews.size() > page) {
            // The parent must use RelativeLayout params or the cast throws ClassCastException; the
            // height applied comes from the latest measure pass, and setLayoutParams requests a
            // layout that remeasures with the new page.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) getLayoutParams();
            if (rl == null) {
                rl = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, contentHeight);
            } else {
                rl.height = contentHeight;
            }
            setLayoutParams(rl);
        }
    }

    public void addPageView(View pageView, int position) {
        pageViews.put(position, pageView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true consumes the event, so the pager neither pages nor passes the touch
            // on.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not scrollable the superclass is never consulted, so child pages receive all
        // touches.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
