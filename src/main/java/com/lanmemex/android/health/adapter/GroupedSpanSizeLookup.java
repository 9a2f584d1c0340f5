/*
 * Gives each row of a grouped grid its span: rows whose item type is R.integer.type_child take a
 * per-child width from the manager, and every other row spans the full grid, e.g. 3 with a span
 * count of 3.
 */
package com.lanmemex.android.health.adapter;

import android.support.v7.widget.GridLayoutManager;

import com.lanmemex.android.health.R;

class GroupedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GroupedGridLayoutManager manager;

    GroupedSpanSizeLookup(GroupedGridLayoutManager manager) {
        this.manager = manager;
    }

    public int getSpanSize(int position) {
        int partSpanSize = manager.getSpanCount();
        // The flat position is mapped to its group, then to its index inside that group, before
        // the manager is asked for that child's span.
        if (null != manager.adapter && manager.adapter.getItemType(position) == R.integer.type_child) {
            int groupPosition = manager.adapter.getGroupPositionForPosition(position);
            int childPosition = manager.adapter.getChildPositionForPosition(groupPosition, position);
            partSpanSize = manager.getChildSpanSize(groupPosition, childPosition);
        }
        return partSpanSize;
    }
}
