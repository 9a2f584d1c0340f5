/*
 * Row of equal-width tabs tied to a ViewPager: setViewPager builds one tab per page from the page
 * titles and registers for page callbacks, which update the current page and scroll fraction that
 * onDraw uses to place a line under the tabs.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;

/**
 * 标签栏：标题取自 ViewPager 的页标题，当前页下方画一条线，点击标签切换页面
 */
public class LineTabIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    OnTabClickListener onTabClickListener;
    /**
     * 指示线是否跟随页面滑动；用户拖动页面时关掉，停下后恢复
     */
    public boolean autoScroll = true;
    private int currentPosition;
    private float positionOffset;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw unless this is cleared, and the line is drawn there.
        setWillNotDraw(false);
        linePaint.setColor(getResources().getColor(R.color.common_main));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        // The pager needs its adapter set before this call.
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            TextView tab = ConfirmDialog.text(getContext(), title == null ? "" : title.toString(), 15);
            tab.setTextColor(ConfirmDialog.selectableColors(getContext()));
            tab.setOnClickListener(new LineTabIndicatorClickListener(this, i));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the pager's current page as selected at once, before any scroll happens.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        // With autoScroll off, the line stays fixed under position instead of following the drag.
        this.positionOffset = autoScroll ? positionOffset : 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        positionOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the pager settles, the line follows page scrolling again.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            autoScroll = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // The line slides by a fraction of the current tab's width, which holds because all tabs
        // share equal weight: with 120 px tabs, position 1 and offset 0.5, it spans 180 to 300.
        float left = tab.getLeft() + positionOffset * tab.getWidth();
        float lineHeight = ConfirmDialog.dp(getContext(), 2);
        canvas.drawRect(left, getHeight() - lineHeight, left + tab.getWidth(), getHeight(), linePaint);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
