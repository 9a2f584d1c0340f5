/*
 * Forwards a child click to the adapter's onChildClickListener, if one is set, with group and
 * child positions fixed when this listener was built, so a rebound item at a new position needs a
 * new listener.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

/**
 * 点击子项时触发的监听器
 */
final class GroupedChildClickListener implements View.OnClickListener {

    final GroupedRecyclerViewAdapter adapter;
    final BaseViewHolder holder;
    final int groupPosition;
    final int childPosition;

    GroupedChildClickListener(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                              int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.onChildClickListener) {
            adapter.onChildClickListener.onChildClick(adapter, holder, groupPosition, childPosition);
        }
    }
}
