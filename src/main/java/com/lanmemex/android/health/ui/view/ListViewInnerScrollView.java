/*
 * MyListView subclass that adds only the two-argument constructor used when inflating from
 * layouts.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的列表：全部展开，不自己滚动
 */
public class ListViewInnerScrollView extends MyListView {

    public ListViewInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
