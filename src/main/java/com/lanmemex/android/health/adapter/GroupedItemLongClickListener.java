/*
 * Handles ordinary clicks, not long clicks, and reports them to the adapter's
 * onFooterClickListener, when set, with the position captured at construction.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

final class GroupedItemLongClickListener implements View.OnClickListener {

    final GroupedRecyclerViewAdapter adapter;
    final BaseViewHolder holder;
    final int position;

    GroupedItemLongClickListener(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.onFooterClickListener) {
            adapter.onFooterClickListener.onItemChildClick(adapter, holder, position);
        }
    }
}
