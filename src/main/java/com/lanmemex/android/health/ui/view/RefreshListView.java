/*
 * Wraps a ListView in a FrameLayout and watches touches without taking them. A release that ends
 * more than a quarter of listHeight below the press, while the list is already at its top, calls
 * refresh(). refresh() only re-notifies a BaseAdapter, so it redraws the current data instead of
 * fetching new data. The constructor hands this view to a global-layout listener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的列表：在顶部下拉超过列表高度的 1/4 时刷新
 */
public class RefreshListView extends FrameLayout {

    ListView listView;
    int listHeight;
    private boolean pullRefreshEnable = true;
    private float downY;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getViewTreeObserver().addOnGlobalLayoutListener(new RefreshListLayoutListener(this));
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /**
     * 重新显示列表数据
     */
    public void refresh() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pullRefreshEnable) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_UP
                    && !listView.canScrollVertically(-1) && ev.getY() - downY > listHeight / 4) {
                // canScrollVertically(-1) returning false means the list is at its top. listHeight
                // / 4 is integer division, so a listHeight of 800 needs a pull of more than 200
                // px. While listHeight is 0, any downward drag counts.
                refresh();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
