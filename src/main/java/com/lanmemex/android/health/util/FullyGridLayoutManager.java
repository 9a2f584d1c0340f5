/*
 * Grid layout manager whose constructor turns on auto-measure, so a RecyclerView with wrap_content
 * is sized to all its items.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 按全部内容计算高度的网格布局（RecyclerView放在ScrollView中时使用；由LayoutManager的自动测量完成）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
