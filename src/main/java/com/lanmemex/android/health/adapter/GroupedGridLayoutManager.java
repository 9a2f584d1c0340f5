/*
 * Grid layout for a GroupedRecyclerViewAdapter that installs a GroupedSpanSizeLookup built on this
 * manager and keeps the adapter in a field for it. getChildSpanSize gives each child one column
 * and can be overridden per child.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 分组列表的网格布局：组头、组尾占满一行，子项按 getChildSpanSize 占列
 */
public class GroupedGridLayoutManager extends GridLayoutManager {

    GroupedRecyclerViewAdapter adapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        this.adapter = adapter;
        setSpanSizeLookup(new GroupedSpanSizeLookup(this));
    }

    /**
     * 子项占的列数，默认一列
     */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
